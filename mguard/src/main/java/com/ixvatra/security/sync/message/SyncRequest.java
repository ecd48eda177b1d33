/*
 * Holds a sync request made of four nested messages (a header, a page info, a batch header and a
 * second page info), with bitField0 recording which are present. Instances come from
 * SyncRequestBuilder: each parseFrom and parseDelimitedFrom variant fills a fresh builder and
 * hands it to buildParsed, while toBuilder and newBuilder(prototype) copy a request back into a
 * builder. a() caches whether the single requirement holds (a header that itself passes a()), b()
 * caches the encoded size, and a(output) writes each present field in field-number order, followed
 * by the b_() data. A shared default instance, completed by the static block, backs
 * getDefaultInstance.
 */
package com.ixvatra.security.sync.message;

import java.io.IOException;
import java.io.InputStream;

public final class SyncRequest extends com.b.a.dk
  implements SyncRequestOrBuilder
{

  // Presence bits: 1 header, 2 page info, 4 batch header, 8 extra page info.
  int bitField0;
  public static final int HEADER_FIELD_NUMBER = 1;
  /**
   * The getters return this field whether or not hasHeader is true; in the default instance it
   * holds Header's default.
   */
  Header header;
  public static final int PAGE_INFO_FIELD_NUMBER = 2;
  PageInfo pageInfo;
  public static final int BATCH_HEADER_FIELD_NUMBER = 3;
  BatchHeader batchHeader;
  public static final int EXTRA_PAGE_INFO_FIELD_NUMBER = 4;
  /**
   * Same PageInfo type as pageInfo, but with its own presence bit 8 and field number 4.
   */
  PageInfo extraPageInfo;
  /**
   * -1 means not yet checked, 0 means the check failed and 1 means it passed.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * -1 means not yet computed; any other value is the cached byte count.
   */
  private int memoizedSerializedSize = -1;

  private static final long SERIAL_VERSION_ID = 0L;
  /**
   * Created before the static block runs, so its nested fields stay null until that block assigns
   * them.
   */
  private static final SyncRequest DEFAULT_INSTANCE = new SyncRequest();

  SyncRequest(SyncRequestBuilder builder)
  {
    this(builder, (byte) 0);
  }

  /**
   * D and F return a builder holding a copy of this request; E and G return an empty builder.
   */
  @Override
  public final com.b.a.ew D() {
    return toBuilder();
  }

  @Override
  public final com.b.a.ew E() {
    return SyncRequestBuilder.create();
  }

  @Override
  public final com.b.a.ey F() {
    return toBuilder();
  }

  @Override
  public final com.b.a.ey G() {
    return SyncRequestBuilder.create();
  }

  private SyncRequest(SyncRequestBuilder builder, byte unused)
  {
    super(builder);
  }

  private SyncRequest() {
  }

  public static SyncRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static SyncRequest defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final com.b.a.cj getDescriptor() {
    return SyncProtos.syncRequestDescriptor;
  }

  @Override
  protected final com.b.a.dv g() {
    return SyncProtos.syncRequestFieldAccessorTable;
  }

  @Override
  public final boolean hasHeader() {
    return (this.bitField0 & 0x1) == 1;
  }

  @Override
  public final Header getHeader() {
    return this.header;
  }

  @Override
  public final HeaderOrBuilder getHeaderOrBuilder() {
    return this.header;
  }

  @Override
  public final boolean hasPageInfo() {
    return (this.bitField0 & 0x2) == 2;
  }

  @Override
  public final PageInfo getPageInfo() {
    return this.pageInfo;
  }

  @Override
  public final PageInfoOrBuilder getPageInfoOrBuilder() {
    return this.pageInfo;
  }

  @Override
  public final boolean hasBatchHeader() {
    return (this.bitField0 & 0x4) == 4;
  }

  @Override
  public final BatchHeader getBatchHeader() {
    return this.batchHeader;
  }

  @Override
  public final BatchHeaderOrBuilder getBatchHeaderOrBuilder() {
    return this.batchHeader;
  }

  @Override
  public final boolean hasExtraPageInfo() {
    return (this.bitField0 & 0x8) == 8;
  }

  @Override
  public final PageInfo getExtraPageInfo() {
    return this.extraPageInfo;
  }

  @Override
  public final PageInfoOrBuilder getExtraPageInfoOrBuilder() {
    return this.extraPageInfo;
  }

  private void initFields() {
    this.header = Header.getDefaultInstance();
    this.pageInfo = PageInfo.getDefaultInstance();
    this.batchHeader = BatchHeader.getDefaultInstance();
    this.extraPageInfo = PageInfo.getDefaultInstance();
  }

  /**
   * The first call stores its answer, so a request without a header stores 0 and later calls
   * return false without checking again; pageInfo, batchHeader and extraPageInfo are never
   * checked.
   */
  @Override
  public final boolean a() {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    if (!hasHeader()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!this.header.a()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(com.b.a.n output)
    throws IOException
  {
    // Computes and caches the size before any field is written.
    b();
    if ((this.bitField0 & 0x1) == 1)
    {
      output.b(1, this.header);
    }
    if ((this.bitField0 & 0x2) == 2)
    {
      output.b(2, this.pageInfo);
    }
    if ((this.bitField0 & 0x4) == 4)
    {
      output.b(3, this.batchHeader);
    }
    if ((this.bitField0 & 0x8) == 8)
    {
      output.b(4, this.extraPageInfo);
    }
    b_().a(output);
  }

  /**
   * Sums the encoded size of each present field; with bitField0 = 5 (header and batch header),
   * only fields 1 and 3 are counted, plus the b_() data.
   */
  @Override
  public final int b() {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    if ((this.bitField0 & 0x1) == 1) {
      j += com.b.a.n.e(1, this.header);
    }
    if ((this.bitField0 & 0x2) == 2)
      j += com.b.a.n.e(2, this.pageInfo);
    if ((this.bitField0 & 0x4) == 4)
      j += com.b.a.n.e(3, this.batchHeader);
    if ((this.bitField0 & 0x8) == 8)
      j += com.b.a.n.e(4, this.extraPageInfo);
    // Data kept in b_() is counted too, because it is also written by a(output).
    j += b_().b();
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  protected final Object B() {
    return super.B();
  }

  private static SyncRequest parseFrom(com.b.a.i data) throws com.b.a.es {
    // Every parseFrom variant ends in buildParsed, so input lacking a complete header fails with
    // com.b.a.es rather than returning a partial request.
    return SyncRequestBuilder.buildParsed((SyncRequestBuilder)SyncRequestBuilder.create().a(data));
  }

  private static SyncRequest parseFrom(com.b.a.i data, com.b.a.df extensionRegistry) throws com.b.a.es {
    return SyncRequestBuilder.buildParsed((SyncRequestBuilder)SyncRequestBuilder.create().a(data, extensionRegistry));
  }

  private static SyncRequest parseFrom(byte[] data) throws com.b.a.es {
    return SyncRequestBuilder.buildParsed((SyncRequestBuilder)SyncRequestBuilder.create().a(data));
  }

  private static SyncRequest parseFrom(byte[] data, com.b.a.df extensionRegistry) throws com.b.a.es {
    return SyncRequestBuilder.buildParsed((SyncRequestBuilder)SyncRequestBuilder.create().a(data, extensionRegistry));
  }

  public static SyncRequest parseFrom(InputStream input) throws com.b.a.es {
    return SyncRequestBuilder.buildParsed((SyncRequestBuilder)SyncRequestBuilder.create().a(input));
  }

  private static SyncRequest parseFrom(InputStream input, com.b.a.df extensionRegistry) throws com.b.a.es {
    return SyncRequestBuilder.buildParsed((SyncRequestBuilder)SyncRequestBuilder.create().a(input, extensionRegistry));
  }

  private static SyncRequest parseDelimitedFrom(InputStream input) throws IOException {
    SyncRequestBuilder builder = SyncRequestBuilder.create();
    // When b(input) reports false, this returns null rather than throwing, so callers
    // must check for null.
    if (builder.b(input)) {
      return SyncRequestBuilder.buildParsed(builder);
    }
    return null;
  }
  private static SyncRequest parseDelimitedFrom(InputStream input, com.b.a.df extensionRegistry) throws IOException {
    SyncRequestBuilder builder = SyncRequestBuilder.create();
    if (builder.b(input, extensionRegistry)) {
      return SyncRequestBuilder.buildParsed(builder);
    }
    return null;
  }
  private static SyncRequest parseFrom(com.b.a.m input) throws com.b.a.es {
    return SyncRequestBuilder.buildParsed((SyncRequestBuilder)SyncRequestBuilder.create().a(input));
  }
  private static SyncRequest parseFrom(com.b.a.m input, com.b.a.df extensionRegistry) throws com.b.a.es {
    return SyncRequestBuilder.buildParsed(SyncRequestBuilder.create().mergeFrom(input, extensionRegistry));
  }

  private static SyncRequestBuilder newBuilder() { return SyncRequestBuilder.create(); }

  private static SyncRequestBuilder newBuilderForType() {
    return SyncRequestBuilder.create();
  }
  /**
   * Copies the prototype's present fields into a new builder; toBuilder below does the same with
   * this request.
   */
  private static SyncRequestBuilder newBuilder(SyncRequest prototype) {
    return SyncRequestBuilder.create().mergeFrom(prototype);
  }
  private SyncRequestBuilder toBuilder() {
    return SyncRequestBuilder.create().mergeFrom(this);
  }

  private static SyncRequestBuilder newBuilderWithParent(com.b.a.dp parent) {
    return new SyncRequestBuilder(parent);
  }

  /**
   * Returns a builder tied to the given parent, as newBuilderWithParent does.
   */
  @Override
  protected final com.b.a.ew a(com.b.a.dp parent)
  {
    return new SyncRequestBuilder(parent);
  }

  @Override
  public final com.b.a.ex H() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final com.b.a.ev I() {
    return DEFAULT_INSTANCE;
  }

  static {
    // Fills the shared default so its getters return default nested messages instead of null.
    DEFAULT_INSTANCE.header = Header.getDefaultInstance();
    DEFAULT_INSTANCE.pageInfo = PageInfo.getDefaultInstance();
    DEFAULT_INSTANCE.batchHeader = BatchHeader.getDefaultInstance();
    DEFAULT_INSTANCE.extraPageInfo = PageInfo.getDefaultInstance();
  }
}

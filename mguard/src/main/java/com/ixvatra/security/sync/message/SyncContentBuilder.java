/*
 * Collects the five fields of a SyncContent (name, type and path strings, an int count and a long
 * timestamp) and turns them into a message through buildPartial or build. Values come in through
 * the setters, through mergeFrom(SyncContent), which copies only fields the other message marks
 * present, or through mergeFrom(input), which reads tagged fields from a stream. bitField0 records
 * which fields were set, and buildPartial copies both the values and those bits into the new
 * message. build, buildParsed and buildParsedFrom run that copy first and then reject a result
 * whose a() check fails; the builder's own a() requires name, type, path and count.
 */
package com.ixvatra.security.sync.message;

public final class SyncContentBuilder extends com.b.a.dn
  implements SyncContentOrBuilder
{
  // Presence bits: 1 name, 2 type, 4 path, 8 count, 16 timestamp.
  private int bitField0;
  /**
   * Holds either a String or a com.b.a.i; getName converts the latter once and stores the String
   * back here, so later reads skip the conversion.
   */
  private Object name_ = "";

  /**
   * Same String-or-com.b.a.i storage as name_, read through getType.
   */
  private Object type_ = "";

  private Object path_ = "";
  /**
   * count_ and timestamp_ are primitives, so they need no conversion; clear and their clear
   * methods reset them to 0.
   */
  private int count_;
  private long timestamp_;

  SyncContentBuilder(com.b.a.dp parent)
  {
    this(parent, (byte) 0);
  }

  /**
   * Runs the same check as build, but on failure it throws what b(result).a() produces, so parsing
   * callers get the com.b.a.es the signature declares rather than the value b(result) that build
   * throws directly.
   */
  static SyncContent buildParsedFrom(SyncContentBuilder builder) throws com.b.a.es {
    SyncContent result = builder.buildPartial();
    if (!result.a())
      throw b(result).a();
    return result;
  }

  static SyncContentBuilder create() {
    return new SyncContentBuilder();
  }

  /**
   * The one- and two-letter overrides below only route the base types' entry points to clear,
   * cloneBuilder, buildPartial, build and the mergeFrom methods; J and L skip the required-field
   * check, while K and M go through build.
   */
  @Override
  public final com.b.a.dn F() {
    return clear();
  }

  @Override
  public final com.b.a.dn G() {
    return cloneBuilder();
  }

  @Override
  public final com.b.a.ev I() {
    return SyncContent.getDefaultInstance();
  }

  @Override
  public final com.b.a.ev J() {
    return buildPartial();
  }

  @Override
  public final com.b.a.ev K() {
    return build();
  }

  @Override
  public final com.b.a.ex L() {
    return buildPartial();
  }

  @Override
  public final com.b.a.ex M() {
    return build();
  }

  @Override
  public final com.b.a.c a(com.b.a.ev other) {
    return mergeFromMessage(other);
  }

  @Override
  public final com.b.a.c a(com.b.a.m input, com.b.a.df extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }

  @Override
  public final com.b.a.c b() {
    return cloneBuilder();
  }

  @Override
  public final com.b.a.e b(com.b.a.m input, com.b.a.df extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }

  @Override
  public final com.b.a.c c() {
    return clear();
  }

  @Override
  public final com.b.a.ew c(com.b.a.ev other) {
    return mergeFromMessage(other);
  }

  @Override
  public final com.b.a.ey c(com.b.a.m input, com.b.a.df extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }

  @Override
  public final Object clone() {
    return cloneBuilder();
  }

  @Override
  public final com.b.a.e d() {
    return cloneBuilder();
  }

  @Override
  public final com.b.a.ew d(com.b.a.m input, com.b.a.df extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }

  @Override
  public final com.b.a.ey e() {
    return cloneBuilder();
  }

  @Override
  public final com.b.a.ey f() {
    return clear();
  }

  @Override
  public final com.b.a.ew g() {
    return cloneBuilder();
  }

  @Override
  public final com.b.a.ew h() {
    return clear();
  }

  private static com.b.a.cj getDescriptor() {
    return SyncProtos.syncContentDescriptor;
  }

  @Override
  protected final com.b.a.dv B() {
    return SyncProtos.syncContentFieldAccessorTable;
  }

  SyncContentBuilder() {
    boolean bool = SyncContent.j_2;
  }

  private SyncContentBuilder(com.b.a.dp parent, byte unused)
  {
    super(parent);
    boolean bool = SyncContent.j_2;
  }

  private static void maybeForceBuilderInitialization() {
    boolean bool = SyncContent.j_2;
  }

  private static SyncContentBuilder createInstance()
  {
    return new SyncContentBuilder();
  }

  /**
   * Resets each field to its default and clears its presence bit; each mask is the complement of
   * that bit (-2 is ~1, -17 is ~16), so bitField0 = 23 (name, type, path, timestamp) becomes 22
   * after the first mask and 0 after all five.
   */
  private SyncContentBuilder clear() {
    super.F();
    this.name_ = "";
    this.bitField0 &= -2;
    this.type_ = "";
    this.bitField0 &= -3;
    this.path_ = "";
    this.bitField0 &= -5;
    this.count_ = 0;
    this.bitField0 &= -9;
    this.timestamp_ = 0L;
    this.bitField0 &= -17;
    return this;
  }

  /**
   * Copies through buildPartial into a fresh builder; buildPartial always makes a new message,
   * never the default instance, so mergeFrom does not skip it, and it copies only the fields whose
   * presence bit is set.
   */
  private SyncContentBuilder cloneBuilder() {
    return new SyncContentBuilder().mergeFrom(buildPartial());
  }

  @Override
  public final com.b.a.cj C() {
    return SyncContent.getDescriptor();
  }

  private static SyncContent defaultMessage() {
    return SyncContent.getDefaultInstance();
  }

  /**
   * Throws b(result) when the built message fails its a() check; buildPartial gives the same
   * message without that check.
   */
  public final SyncContent build() {
    SyncContent result = buildPartial();
    if (!result.a())
      throw b(result);
    return result;
  }

  private SyncContent buildParsed() throws com.b.a.es {
    SyncContent result = buildPartial();
    if (!result.a())
      throw b(result).a();
    return result;
  }

  /**
   * All five values are copied whether or not they are set, and string fields are copied in
   * whatever form they are stored; only the presence bits that are set carry over, so bitField0 =
   * 9 (name and count) gives result.bitField0 = 9.
   */
  final SyncContent buildPartial()
  {
    SyncContent result = new SyncContent(this);
    int from_bitField0 = this.bitField0;
    int to_bitField0 = 0;
    if ((from_bitField0 & 0x1) == 1)
      to_bitField0 = 0x0 | 0x1;
    result.name_ = this.name_;
    if ((from_bitField0 & 0x2) == 2)
      to_bitField0 |= 2;
    result.type_ = this.type_;
    if ((from_bitField0 & 0x4) == 4)
      to_bitField0 |= 4;
    result.path_ = this.path_;
    if ((from_bitField0 & 0x8) == 8)
      to_bitField0 |= 8;
    result.count_ = this.count_;
    if ((from_bitField0 & 0x10) == 16)
      to_bitField0 |= 16;
    result.timestamp_ = this.timestamp_;
    result.bitField0 = to_bitField0;
    ab_();
    return result;
  }

  /**
   * A SyncContent takes the field-by-field path below; any other message type is left to the base
   * class merge.
   */
  private SyncContentBuilder mergeFromMessage(com.b.a.ev other)
  {
    if ((other instanceof SyncContent)) {
      return mergeFrom((SyncContent)other);
    }
    super.a(other);
    return this;
  }

  /**
   * Returns at once for the shared default instance; otherwise each field the other message marks
   * present overwrites this builder's value and sets its bit, and unset fields leave existing
   * values alone.
   */
  public final SyncContentBuilder mergeFrom(SyncContent other)
  {
    if (other == SyncContent.getDefaultInstance()) {
      return this;
    }
    if (other.hasName())
      setName(other.getName());
    if (other.hasType())
      setType(other.getType());
    if (other.hasPath())
      setPath(other.getPath());
    if (other.hasCount())
      setCount(other.getCount());
    if (other.hasTimestamp())
      setTimestamp(other.getTimestamp());
    e(other.b_());
    return this;
  }

  /**
   * timestamp is the only one of the five fields not required here.
   */
  @Override
  public final boolean a() {
    if (!hasName())
      return false;
    if (!hasType())
      return false;
    if (!hasPath())
      return false;
    if (!hasCount())
      return false;

    return true;
  }

  // Reads tagged fields until the end of input or an unparseable field.
  public final SyncContentBuilder mergeFrom(com.b.a.m input, com.b.a.df extensionRegistry)
  {
    // Starts from the builder's current b_() data, so data already held is kept and new
    // unrecognized fields are added to it.
    com.b.a.gi unknownFields = com.b.a.gg.a(b_());
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      default:
        // When a(...) handles the tag the loop goes on; when it returns false, control falls
        // through into case 0 and the merge ends.
        if (a(input, unknownFields, extensionRegistry, tag))
          break;
      case 0:
        // Runs on every exit path, so data gathered in unknownFields is never dropped before returning.
        d(unknownFields.b());
        af_();
        return this;
      // A repeated tag simply overwrites the earlier value, so the last occurrence in the input
      // wins.
      case 10:
        this.bitField0 |= 1;
        this.name_ = input.k();
        break;
      case 18:
        this.bitField0 |= 2;
        this.type_ = input.k();
        break;
      case 26:
        this.bitField0 |= 4;
        this.path_ = input.k();
        break;
      // Sets bit 8 and reads the int with input.f(); tag 40 below reads the long with input.e().
      case 32:
        this.bitField0 |= 8;
        this.count_ = input.f();
        break;
      case 40:
        this.bitField0 |= 16;
        this.timestamp_ = input.e();
      }
    }
  }

  @Override
  public final boolean hasName() {
    return (this.bitField0 & 0x1) == 1;
  }

  @Override
  public final String getName() {
    // A com.b.a.i value is converted with b() only on the first read and cached back into name_;
    // getType and getPath work the same way.
    Object ref = this.name_;
    if (!(ref instanceof String)) {
      String str = ((com.b.a.i)ref).b();
      this.name_ = str;
      return str;
    }
    return (String)ref;
  }

  /**
   * A null value throws before any state changes, so the presence bit is never set without a
   * value; every single-field setter and clear method here calls af_() after it changes state.
   */
  public final SyncContentBuilder setName(String value)
  {
    if (value == null)
    {
      throw new NullPointerException();
    }
    this.bitField0 |= 1;
    this.name_ = value;
    af_();
    return this;
  }

  /**
   * Takes the default instance's name instead of a literal, so the cleared value always matches
   * what an unset field reports.
   */
  private SyncContentBuilder clearName() {
    this.bitField0 &= -2;
    this.name_ = SyncContent.getDefaultInstance().getName();
    af_();
    return this;
  }

  /**
   * Stores the value unconverted; getName turns it into a String on first read.
   */
  private void setNameBytes(com.b.a.i value) {
    this.bitField0 |= 1;
    this.name_ = value;
    af_();
  }

  @Override
  public final boolean hasType()
  {
    return (this.bitField0 & 0x2) == 2;
  }

  @Override
  public final String getType() {
    Object ref = this.type_;
    if (!(ref instanceof String)) {
      String str = ((com.b.a.i)ref).b();
      this.type_ = str;
      return str;
    }
    return (String)ref;
  }

  public final SyncContentBuilder setType(String value)
  {
    if (value == null)
    {
      throw new NullPointerException();
    }
    this.bitField0 |= 2;
    this.type_ = value;
    af_();
    return this;
  }

  private SyncContentBuilder clearType() {
    this.bitField0 &= -3;
    this.type_ = SyncContent.getDefaultInstance().getType();
    af_();
    return this;
  }

  private void setTypeBytes(com.b.a.i value) {
    this.bitField0 |= 2;
    this.type_ = value;
    af_();
  }

  @Override
  public final boolean hasPath() {
    return (this.bitField0 & 0x4) == 4;
  }

  @Override
  public final String getPath() {
    Object ref = this.path_;
    if (!(ref instanceof String)) {
      String str = ((com.b.a.i)ref).b();
      this.path_ = str;
      return str;
    }
    return (String)ref;
  }

  public final SyncContentBuilder setPath(String value)
  {
    if (value == null)
    {
      throw new NullPointerException();
    }
    this.bitField0 |= 4;
    this.path_ = value;
    af_();
    return this;
  }

  private SyncContentBuilder clearPath() {
    this.bitField0 &= -5;
    this.path_ = SyncContent.getDefaultInstance().getPath();
    af_();
    return this;
  }

  private void setPathBytes(com.b.a.i value) {
    this.bitField0 |= 4;
    this.path_ = value;
    af_();
  }

  @Override
  public final boolean hasCount()
  {
    return (this.bitField0 & 0x8) == 8;
  }

  @Override
  public final int getCount() {
    return this.count_;
  }

  /**
   * Any int, including 0 or a negative number, is accepted and marks count present, so hasCount is
   * true even when the value equals the default.
   */
  public final SyncContentBuilder setCount(int value)
  {
    this.bitField0 |= 8;
    this.count_ = value;
    af_();
    return this;
  }

  private SyncContentBuilder clearCount() {
    this.bitField0 &= -9;
    this.count_ = 0;
    af_();
    return this;
  }

  @Override
  public final boolean hasTimestamp()
  {
    return (this.bitField0 & 0x10) == 16;
  }

  @Override
  public final long getTimestamp() {
    return this.timestamp_;
  }

  /**
   * As with setCount, setting 0 still marks timestamp present.
   */
  public final SyncContentBuilder setTimestamp(long value)
  {
    this.bitField0 |= 16;
    this.timestamp_ = value;
    af_();
    return this;
  }

  private SyncContentBuilder clearTimestamp() {
    this.bitField0 &= -17;
    this.timestamp_ = 0L;
    af_();
    return this;
  }

  @Override
  public final com.b.a.ex H() {
    return SyncContent.getDefaultInstance();
  }
}

/*
 * Defines SyncBatch, a read-only message that holds three nested parts: a Header at field 1, a
 * PageInfo at field 2 and a BatchHeader at field 3. Presence of each part is tracked by one bit in
 * bitField0_. Instances come either from SyncBatchBuilder, which calls the package-private
 * constructor, or from the parseFrom family, which fills a fresh builder and hands it to
 * SyncBatchBuilder.buildParsed. Validation in a() and the size sum in b() are each computed once
 * and cached in their memo fields. Writing in a(n) calls b() first and then emits only the parts
 * whose bit is set.
 */
package com.ixvatra.security.sync.message;

import com.renvatec.messages.cj;
import com.renvatec.messages.df;
import com.renvatec.messages.dk;
import com.renvatec.messages.dp;
import com.renvatec.messages.dv;
import com.renvatec.messages.es;
import com.renvatec.messages.ev;
import com.renvatec.messages.ew;
import com.renvatec.messages.ex;
import com.renvatec.messages.ey;
import com.renvatec.messages.i;
import com.renvatec.messages.m;
import com.renvatec.messages.n;
import java.io.IOException;
import java.io.InputStream;

public final class SyncBatch extends dk implements SyncBatchOrBuilder {

	    private static final long serialVersionUID = 0L;
	    /**
	     * Built by the private constructor, so its three nested fields hold their own default
	     * instances and bitField0_ stays 0. H, I, getDefaultInstance and createDefaultInstance all
	     * hand back this same object.
	     */
	    private static final SyncBatch DEFAULT_INSTANCE = new SyncBatch();
	    /**
	     * Only calls super, so bitField0_ starts at 0 and the three nested fields start null until
	     * the caller assigns them.
	     */
	    SyncBatch(SyncBatchBuilder builder) {
	        super(builder);
	    }
	    private SyncBatch() {
	        recordInfo_ = Header.getDefaultInstance();
	        deviceInfo_ = PageInfo.getDefaultInstance();
	        batchHeader_ = BatchHeader.getDefaultInstance();
	    }

	    /**
	     * D and F return a builder already merged with this message through toBuilder. E and G
	     * return an empty builder from create().
	     */
	    @Override
	    public final ew D() {
	        return toBuilder();
	    }

	    @Override
	    public final ew E() {
	        return SyncBatchBuilder.create();
	    }

	    @Override
	    public final ey F() {
	        return toBuilder();
	    }

	    @Override
	    public final ey G() {
	        return SyncBatchBuilder.create();
	    }

	    @Override
	    public final ex H() {
	        return DEFAULT_INSTANCE;
	    }

	    @Override
	    public final ev I() {
	        return DEFAULT_INSTANCE;
	    }

	    private static SyncBatchBuilder newBuilder() {
	        return SyncBatchBuilder.create();
	    }

	    private static SyncBatchBuilder newBuilderForInstance() {
	        return SyncBatchBuilder.create();
	    }

	    public static SyncBatch getDefaultInstance() {
	        return DEFAULT_INSTANCE;
	    }

	    private static SyncBatch createDefaultInstance() {
	        return DEFAULT_INSTANCE;
	    }

	    public static final cj getDescriptor() {
	        return RuleRegistry.key55;
	    }

	    @Override
	    protected final dv g() {
	        return RuleRegistry.value55;
	    }

	    /**
	     * Presence mask: 0x1 is the record part, 0x2 the device part and 0x4 the header part. The
	     * getters below return the stored object whether or not its bit is set, so callers must
	     * check hasX to tell a set value from a default one.
	     */
	    int bitField0_;
	    public static final int RECORD_FIELD_NUMBER = 1;
	    Header recordInfo_;
	    @Override
	    public boolean hasRecordInfo() {
	        return ((bitField0_ & 0x00000001) == 0x00000001);
	    }
	    @Override
	    public Header getRecordInfo() {
	        return recordInfo_;
	    }
	    @Override
	    public ItemInfoOrBuilder getRecordInfoOrBuilder() {
	        return recordInfo_;
	    }

	    public static final int DEVICE_FIELD_NUMBER = 2;
	    PageInfo deviceInfo_;
	    @Override
	    public boolean hasDeviceInfo() {
	        return ((bitField0_ & 0x00000002) == 0x00000002);
	    }
	    @Override
	    public PageInfo getDeviceInfo() {
	        return deviceInfo_;
	    }
	    @Override
	    public DeviceInfoOrBuilder getDeviceInfoOrBuilder() {
	        return deviceInfo_;
	    }

	    public static final int HEADER_FIELD_NUMBER = 3;
	    BatchHeader batchHeader_;
	    @Override
	    public boolean hasBatchHeader() {
	        return ((bitField0_ & 0x00000004) == 0x00000004);
	    }
	    @Override
	    public BatchHeader getBatchHeader() {
	        return batchHeader_;
	    }
	    @Override
	    public BatchHeaderOrBuilder getBatchHeaderOrBuilder() {
	        return batchHeader_;
	    }

	    private void initFields() {
	        recordInfo_ = Header.getDefaultInstance();
	        deviceInfo_ = PageInfo.getDefaultInstance();
	        batchHeader_ = BatchHeader.getDefaultInstance();
	    }
	    private byte memoizedIsInitialized = -1;
	    /**
	     * Only the record part is required: its bit must be set and its own a() must return true,
	     * while the device and header parts are never checked. memoizedIsInitialized holds -1
	     * before the first call, then 0 or 1, and later calls return that cached answer. Example:
	     * bitField0_ = 0x6 fails at the first check because bit 0x1 is clear.
	     */
	    @Override
	    public final boolean a() {
	        byte isInitialized = memoizedIsInitialized;
	        if (isInitialized != -1) return isInitialized == 1;

	        if (!hasRecordInfo()) {
	            memoizedIsInitialized = 0;
	            return false;
	        }
	        if (!recordInfo_.a()) {
	            memoizedIsInitialized = 0;
	            return false;
	        }
	        memoizedIsInitialized = 1;
	        return true;
	    }

	    /**
	     * b() runs first so the size is computed and cached before anything is written. Present
	     * parts go out in field order 1, 2, 3, parts whose bit is clear are skipped, and output is
	     * passed to b_().a last.
	     */
	    @Override
	    public final void a(n output)
	                        throws IOException {
	        b();
	        if (((bitField0_ & 0x00000001) == 0x00000001)) {
	            output.b(1, recordInfo_);
	        }
	        if (((bitField0_ & 0x00000002) == 0x00000002)) {
	            output.b(2, deviceInfo_);
	        }
	        if (((bitField0_ & 0x00000004) == 0x00000004)) {
	            output.b(3, batchHeader_);
	        }
	        b_().a(output);
	    }

	    private int memoizedSerializedSize = -1;
	    /**
	     * Adds the encoded length of each present part plus b_().b() and caches the total. Only -1
	     * means not yet computed, so a real total of 0 is cached and reused like any other.
	     */
	    @Override
	    public final int b() {
	        int size = memoizedSerializedSize;
	        if (size != -1) return size;

	        size = 0;
	        if (((bitField0_ & 0x00000001) == 0x00000001)) {
	            size += n
	                .e(1, recordInfo_);
	        }
	        if (((bitField0_ & 0x00000002) == 0x00000002)) {
	            size += n
	                .e(2, deviceInfo_);
	        }
	        if (((bitField0_ & 0x00000004) == 0x00000004)) {
	            size += n
	                .e(3, batchHeader_);
	        }
	        size += b_().b();
	        memoizedSerializedSize = size;
	        return size;
	    }

	    @Override
	    protected final Object B() {
	        return super.B();
	    }

	    /**
	     * Each parseFrom overload creates a new builder, merges the input through a(...) or
	     * mergeFrom, and builds through SyncBatchBuilder.buildParsed. The df overloads also
	     * forward the registry.
	     */
	    private static SyncBatch parseFrom(
	            i data)
	                    throws es {
	        return SyncBatchBuilder.buildParsed((SyncBatchBuilder) SyncBatchBuilder.create().a(data));
	    }
	    private static SyncBatch parseFrom(
	            i data,
	            df extensionRegistry)
	                    throws es {
	        return SyncBatchBuilder.buildParsed((SyncBatchBuilder) SyncBatchBuilder.create().a(data, extensionRegistry));
	    }
	    private static SyncBatch parseFrom(byte[] data)
	                    throws es {
	        return SyncBatchBuilder.buildParsed((SyncBatchBuilder) SyncBatchBuilder.create().a(data));
	    }
	    private static SyncBatch parseFrom(
	            byte[] data,
	            df extensionRegistry)
	                    throws es {
	        return SyncBatchBuilder.buildParsed((SyncBatchBuilder) SyncBatchBuilder.create().a(data, extensionRegistry));
	    }
	    private static SyncBatch parseFrom(InputStream input)
	                    throws es {
	        return SyncBatchBuilder.buildParsed((SyncBatchBuilder) SyncBatchBuilder.create().a(input));
	    }
	    private static SyncBatch parseFrom(
	            InputStream input,
	            df extensionRegistry)
	                    throws es {
	        return SyncBatchBuilder.buildParsed((SyncBatchBuilder) SyncBatchBuilder.create().a(input, extensionRegistry));
	    }
	    /**
	     * Returns null, not an empty message, when builder.b(input) reports false. Otherwise it
	     * builds exactly as parseFrom does.
	     */
	    private static SyncBatch parseDelimitedFrom(InputStream input)
	                    throws IOException {
	        SyncBatchBuilder builder = SyncBatchBuilder.create();
	        if (builder.b(input)) {
	            return SyncBatchBuilder.buildParsed(builder);
	        } else {
	            return null;
	        }
	    }
	    private static SyncBatch parseDelimitedFrom(
	            InputStream input,
	            df extensionRegistry)
	                    throws IOException {
	        SyncBatchBuilder builder = SyncBatchBuilder.create();
	        if (builder.b(input, extensionRegistry)) {
	            return SyncBatchBuilder.buildParsed(builder);
	        } else {
	            return null;
	        }
	    }
	    private static SyncBatch parseFrom(
	            m input)
	                    throws es {
	        return SyncBatchBuilder.buildParsed((SyncBatchBuilder) SyncBatchBuilder.create().a(input));
	    }
	    private static SyncBatch parseFrom(
	            m input,
	            df extensionRegistry)
	                    throws es {
	        return SyncBatchBuilder.buildParsed(SyncBatchBuilder.create().mergeFrom(input, extensionRegistry));
	    }

	    private static SyncBatchBuilder newBuilder(SyncBatch prototype) {
	        return SyncBatchBuilder.create().mergeFrom(prototype);
	    }
	    /**
	     * Starts from an empty builder and merges this message into it; D and F return its result.
	     */
	    private SyncBatchBuilder toBuilder() {
	        return SyncBatchBuilder.create().mergeFrom(this);
	    }

	    /**
	     * Uses the SyncBatchBuilder(dp) constructor so the builder is linked to parent, unlike
	     * create().
	     */
	    @Override
	    protected SyncBatchBuilder a(
	            dp parent) {
	        SyncBatchBuilder builder = new SyncBatchBuilder(parent);
	        return builder;
	    }

	    private static SyncBatchBuilder newBuilderForParent(dp parent) {
	        return new SyncBatchBuilder(parent);
	    }

}

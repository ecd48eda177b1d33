/*
 * Defines SyncRecord, a read-only message with five fields: name, url and md5 as text, size as an
 * int and timestamp as a long. bitField0_ holds one presence bit per field. Each text field is
 * stored in an Object slot that can hold either a String or an i, and each getter switches that
 * slot to the form it returns. a() requires every field except timestamp. The parseFrom family
 * feeds input through SyncRecordBuilder and returns the record through buildParsed, which throws
 * if a() is false.
 */
package com.ixvatra.security.sync.message;

import com.renvatec.messages.cj;
import com.renvatec.messages.df;
import com.renvatec.messages.dk;
import com.renvatec.messages.dp;
import com.renvatec.messages.dv;
import com.renvatec.messages.ep;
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

public final class SyncRecord extends dk implements SyncRecordOrBuilder {

	    private static final long serialVersionUID = 0L;
	    private static final SyncRecord DEFAULT_INSTANCE = new SyncRecord();
	    /**
	     * Only calls super. The fields stay at Java defaults until SyncRecordBuilder.buildPartial
	     * assigns them straight after construction.
	     */
	    SyncRecord(SyncRecordBuilder builder) {
	        super(builder);
	    }
	    private SyncRecord() {
	        name_ = "";
	        url_ = "";
	        md5_ = "";
	        size_ = 0;
	        timestamp_ = 0L;
	    }

	    @Override
	    public final ew D() {
	        return toBuilder();
	    }

	    @Override
	    public final ew E() {
	        return SyncRecordBuilder.create();
	    }

	    @Override
	    public final ey F() {
	        return toBuilder();
	    }

	    @Override
	    public final ey G() {
	        return SyncRecordBuilder.create();
	    }

	    @Override
	    public final ex H() {
	        return DEFAULT_INSTANCE;
	    }

	    @Override
	    public final ev I() {
	        return DEFAULT_INSTANCE;
	    }

	    private static SyncRecordBuilder newBuilder() {
	        return new SyncRecordBuilder();
	    }

	    private static SyncRecordBuilder newBuilderForInstance() {
	        return SyncRecordBuilder.create();
	    }

	    public static SyncRecord getDefaultInstance() {
	        return DEFAULT_INSTANCE;
	    }

	    private static SyncRecord createDefaultInstance() {
	        return DEFAULT_INSTANCE;
	    }

	    public static final cj getDescriptor() {
	        return RuleRegistry.key54;
	    }

	    @Override
	    protected final dv g() {
	        return RuleRegistry.value54;
	    }

	    /**
	     * Presence mask: 0x1 name, 0x2 url, 0x4 md5, 0x8 size and 0x10 timestamp.
	     */
	    int bitField0_;
	    public static final int NAME_FIELD_NUMBER = 1;
	    /**
	     * Holds either a String or an i. getName and getNameBytes each replace it with the form
	     * they return, so its runtime type can change between calls; url_ and md5_ follow the same
	     * pattern.
	     */
	    Object name_;
	    @Override
	    public boolean hasName() {
	        return ((bitField0_ & 0x00000001) == 0x00000001);
	    }
	    /**
	     * A non-String value is converted with bs.b(). The String is written back into name_ only
	     * when ep.a(bs) is true; otherwise name_ keeps the i form and every later call converts it
	     * again. getUrl and getMd5 work the same way.
	     */
	    @Override
	    public String getName() {
	        Object ref = name_;
	        if (ref instanceof String) {
	            return (String) ref;
	        } else {
	            i bs = 
	                (i) ref;
	            String s = bs.b();
	            if (ep.a(bs)) {
	                name_ = s;
	            }
	            return s;
	        }
	    }
	    /**
	     * Converts a String with i.a and caches the result in name_, so the writer and the size
	     * sum reuse it. A later getName call converts it back.
	     */
	    private i getNameBytes() {
	        Object ref = name_;
	        if (ref instanceof String) {
	            i b =
	                i.a((String) ref);
	            name_ = b;
	            return b;
	        } else {
	            return (i) ref;
	        }
	    }

	    public static final int URL_FIELD_NUMBER = 2;
	    Object url_;
	    @Override
	    public boolean hasUrl() {
	        return ((bitField0_ & 0x00000002) == 0x00000002);
	    }
	    @Override
	    public String getUrl() {
	        Object ref = url_;
	        if (ref instanceof String) {
	            return (String) ref;
	        } else {
	            i bs = 
	                (i) ref;
	            String s = bs.b();
	            if (ep.a(bs)) {
	                url_ = s;
	            }
	            return s;
	        }
	    }
	    private i getUrlBytes() {
	        Object ref = url_;
	        if (ref instanceof String) {
	            i b =
	                i.a((String) ref);
	            url_ = b;
	            return b;
	        } else {
	            return (i) ref;
	        }
	    }

	    public static final int MD5_FIELD_NUMBER = 3;
	    Object md5_;
	    @Override
	    public boolean hasMd5() {
	        return ((bitField0_ & 0x00000004) == 0x00000004);
	    }
	    @Override
	    public String getMd5() {
	        Object ref = md5_;
	        if (ref instanceof String) {
	            return (String) ref;
	        } else {
	            i bs = 
	                (i) ref;
	            String s = bs.b();
	            if (ep.a(bs)) {
	                md5_ = s;
	            }
	            return s;
	        }
	    }
	    private i getMd5Bytes() {
	        Object ref = md5_;
	        if (ref instanceof String) {
	            i b =
	                i.a((String) ref);
	            md5_ = b;
	            return b;
	        } else {
	            return (i) ref;
	        }
	    }

	    public static final int SIZE_FIELD_NUMBER = 4;
	    int size_;
	    @Override
	    public boolean hasSize() {
	        return ((bitField0_ & 0x00000008) == 0x00000008);
	    }
	    @Override
	    public int getSize() {
	        return size_;
	    }

	    /**
	     * Timestamp is the only field that a() does not require, so a record can validate without
	     * it.
	     */
	    public static final int TIMESTAMP_FIELD_NUMBER = 5;
	    long timestamp_;
	    @Override
	    public boolean hasTimestamp() {
	        return ((bitField0_ & 0x00000010) == 0x00000010);
	    }
	    @Override
	    public long getTimestamp() {
	        return timestamp_;
	    }

	    private void initFields() {
	        name_ = "";
	        url_ = "";
	        md5_ = "";
	        size_ = 0;
	        timestamp_ = 0L;
	    }
	    private byte memoizedIsInitialized = -1;
	    /**
	     * Requires the name, url, md5 and size bits, checked in that order, and returns at the
	     * first one missing. Example: bitField0_ = 0x0B, made of 0x1 name, 0x2 url and 0x8 size,
	     * fails at the md5 check. The answer is cached in memoizedIsInitialized, where -1 means
	     * not yet computed.
	     */
	    @Override
	    public final boolean a() {
	        byte isInitialized = memoizedIsInitialized;
	        if (isInitialized != -1) return isInitialized == 1;

	        if (!hasName()) {
	            memoizedIsInitialized = 0;
	            return false;
	        }
	        if (!hasUrl()) {
	            memoizedIsInitialized = 0;
	            return false;
	        }
	        if (!hasMd5()) {
	            memoizedIsInitialized = 0;
	            return false;
	        }
	        if (!hasSize()) {
	            memoizedIsInitialized = 0;
	            return false;
	        }
	        memoizedIsInitialized = 1;
	        return true;
	    }

	    /**
	     * The size is cached through b() before writing. Present fields are written in order 1 to
	     * 5, with the text fields taken from their bytes getters. size goes through output.a and
	     * timestamp through output.b, and b_().a(output) comes last.
	     */
	    @Override
	    public final void a(n output)
	                        throws IOException {
	        b();
	        if (((bitField0_ & 0x00000001) == 0x00000001)) {
	            output.a(1, getNameBytes());
	        }
	        if (((bitField0_ & 0x00000002) == 0x00000002)) {
	            output.a(2, getUrlBytes());
	        }
	        if (((bitField0_ & 0x00000004) == 0x00000004)) {
	            output.a(3, getMd5Bytes());
	        }
	        if (((bitField0_ & 0x00000008) == 0x00000008)) {
	            output.a(4, size_);
	        }
	        if (((bitField0_ & 0x00000010) == 0x00000010)) {
	            output.b(5, timestamp_);
	        }
	        b_().a(output);
	    }

	    private int memoizedSerializedSize = -1;
	    /**
	     * Sums the encoded size of each present field plus b_().b() and caches it. Calling the
	     * bytes getters here also leaves the text fields in their i form.
	     */
	    @Override
	    public final int b() {
	        int size = memoizedSerializedSize;
	        if (size != -1) return size;

	        size = 0;
	        if (((bitField0_ & 0x00000001) == 0x00000001)) {
	            size += n
	                .c(1, getNameBytes());
	        }
	        if (((bitField0_ & 0x00000002) == 0x00000002)) {
	            size += n
	                .c(2, getUrlBytes());
	        }
	        if (((bitField0_ & 0x00000004) == 0x00000004)) {
	            size += n
	                .c(3, getMd5Bytes());
	        }
	        if (((bitField0_ & 0x00000008) == 0x00000008)) {
	            size += n
	                .d(4, size_);
	        }
	        if (((bitField0_ & 0x00000010) == 0x00000010)) {
	            size += n
	                .e(5, timestamp_);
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
	     * Each parseFrom overload merges input into newBuilder() and passes it to
	     * SyncRecordBuilder.buildParsed. That method builds with buildPartial and throws
	     * b(result).a() when a() is false, so a returned record has name, url, md5 and size set.
	     */
	    private static SyncRecord parseFrom(
	            i data)
	                    throws es {
	        return SyncRecordBuilder.buildParsed((SyncRecordBuilder) newBuilder().a(data));
	    }
	    private static SyncRecord parseFrom(
	            i data,
	            df extensionRegistry)
	                    throws es {
	        return SyncRecordBuilder.buildParsed((SyncRecordBuilder) newBuilder().a(data, extensionRegistry));
	    }
	    private static SyncRecord parseFrom(byte[] data)
	                    throws es {
	        return SyncRecordBuilder.buildParsed((SyncRecordBuilder) newBuilder().a(data));
	    }
	    private static SyncRecord parseFrom(
	            byte[] data,
	            df extensionRegistry)
	                    throws es {
	        return SyncRecordBuilder.buildParsed((SyncRecordBuilder) newBuilder().a(data, extensionRegistry));
	    }
	    private static SyncRecord parseFrom(InputStream input)
	                    throws es {
	        return SyncRecordBuilder.buildParsed((SyncRecordBuilder) newBuilder().a(input));
	    }
	    private static SyncRecord parseFrom(
	            InputStream input,
	            df extensionRegistry)
	                    throws es {
	        return SyncRecordBuilder.buildParsed((SyncRecordBuilder) newBuilder().a(input, extensionRegistry));
	    }
	    /**
	     * Returns null, instead of a record, when builder.b(input) reports false.
	     */
	    private static SyncRecord parseDelimitedFrom(InputStream input)
	                    throws IOException {
	        SyncRecordBuilder builder = newBuilder();
	        if (builder.b(input)) {
	            return SyncRecordBuilder.buildParsed(builder);
	        } else {
	            return null;
	        }
	    }
	    private static SyncRecord parseDelimitedFrom(
	            InputStream input,
	            df extensionRegistry)
	                    throws IOException {
	        SyncRecordBuilder builder = newBuilder();
	        if (builder.b(input, extensionRegistry)) {
	            return SyncRecordBuilder.buildParsed(builder);
	        } else {
	            return null;
	        }
	    }
	    private static SyncRecord parseFrom(
	            m input)
	                    throws es {
	        return SyncRecordBuilder.buildParsed((SyncRecordBuilder) newBuilder().a(input));
	    }
	    private static SyncRecord parseFrom(
	            m input,
	            df extensionRegistry)
	                    throws es {
	        return SyncRecordBuilder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
	    }

	    /**
	     * mergeFrom copies only fields whose bit is set in prototype, and returns at once when
	     * prototype is the default instance itself.
	     */
	    private static SyncRecordBuilder newBuilder(SyncRecord prototype) {
	        return newBuilder().mergeFrom(prototype);
	    }
	    private SyncRecordBuilder toBuilder() {
	        return newBuilder(this);
	    }

	    /**
	     * Creates a builder linked to parent through the SyncRecordBuilder(dp) constructor.
	     */
	    @Override
	    protected SyncRecordBuilder a(
	            dp parent) {
	        SyncRecordBuilder builder = new SyncRecordBuilder(parent);
	        return builder;
	    }

	    private static SyncRecordBuilder newBuilderForParent(dp parent) {
	        return new SyncRecordBuilder(parent);
	    }
}

/*
 * Defines SyncRecordBuilder, the mutable side of SyncRecord. It keeps its own copies of the five
 * fields and their presence bits in bitField0_. Values arrive through the private setters, through
 * mergeFrom from another SyncRecord, or through the tag loop in mergeFrom(m, df). buildPartial
 * copies everything into a new SyncRecord. build, buildChecked and buildParsed add the same
 * required-field check and throw when it fails. The many short overrides only forward to clear,
 * cloneBuilder, mergeFrom, buildPartial or build.
 */
package com.ixvatra.security.sync.message;

import com.renvatec.messages.c;
import com.renvatec.messages.cj;
import com.renvatec.messages.df;
import com.renvatec.messages.dn;
import com.renvatec.messages.dp;
import com.renvatec.messages.dv;
import com.renvatec.messages.e;
import com.renvatec.messages.es;
import com.renvatec.messages.ev;
import com.renvatec.messages.ew;
import com.renvatec.messages.ex;
import com.renvatec.messages.ey;
import com.renvatec.messages.gg;
import com.renvatec.messages.gi;
import com.renvatec.messages.i;
import com.renvatec.messages.m;

public final class SyncRecordBuilder extends
                dn
                implements SyncRecordOrBuilder {

	SyncRecordBuilder(dp parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }
    SyncRecordBuilder() {
        maybeForceBuilderInitialization();
    }

    private static void maybeForceBuilderInitialization() {
        boolean alwaysUseFieldBuilders = SyncRecord.j_2;
    }

    /**
     * Used by the SyncRecord parse methods. It builds without a check, then throws b(result).a()
     * when name, url, md5 or size is missing, so a parse never returns an incomplete record.
     */
    static SyncRecord buildParsed(SyncRecordBuilder builder) throws es {
        SyncRecord result = builder.buildPartial();
        if (!result.a()) {
            throw b(result).a();
        }
        return result;
    }

    static SyncRecordBuilder create() {
        return new SyncRecordBuilder();
    }

    /**
     * F, c, f and h forward to clear. G, b, d, e, g and clone forward to cloneBuilder. The ev
     * overloads of a and c, and the (m, df) overloads of a, b, c and d, forward to the matching
     * mergeFrom.
     */
    @Override
    public final dn F() {
        return clear();
    }

    @Override
    public final dn G() {
        return cloneBuilder();
    }

    @Override
    public final ex H() {
        return SyncRecord.getDefaultInstance();
    }

    @Override
    public final ev I() {
        return SyncRecord.getDefaultInstance();
    }

    /**
     * J and L return buildPartial, which has no check. K and M return build, which throws when a
     * required field is missing.
     */
    @Override
    public final ev J() {
        return buildPartial();
    }

    @Override
    public final ev K() {
        return build();
    }

    @Override
    public final ex L() {
        return buildPartial();
    }

    @Override
    public final ex M() {
        return build();
    }

    @Override
    public final c a(ev other) {
        return mergeFrom(other);
    }

    @Override
    public final c a(m input, df extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final c b() {
        return cloneBuilder();
    }

    @Override
    public final e b(m input, df extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final c c() {
        return clear();
    }

    @Override
    public final ew c(ev other) {
        return mergeFrom(other);
    }

    @Override
    public final ey c(m input, df extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final e d() {
        return cloneBuilder();
    }

    @Override
    public final ew d(m input, df extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final ey e() {
        return cloneBuilder();
    }

    @Override
    public final ey f() {
        return clear();
    }

    @Override
    public final ew g() {
        return cloneBuilder();
    }

    @Override
    public final ew h() {
        return clear();
    }

    private static cj getDescriptor() {
        return RuleRegistry.key54;
    }

    @Override
    protected final dv B() {
        return RuleRegistry.value54;
    }

    private static SyncRecordBuilder newBuilderInstance() {
        return new SyncRecordBuilder();
    }

    /**
     * Calls super.F() first, then resets each field and clears its bit. A cleared builder
     * therefore fails a() until name, url, md5 and size are set again.
     */
    private SyncRecordBuilder clear() {
        super.F();
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        md5_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        size_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        timestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    /**
     * Copies by building a snapshot and merging it into a new builder. Because mergeFrom copies
     * only fields whose bit is set, an unset field in the copy keeps its initial value.
     */
    private SyncRecordBuilder cloneBuilder() {
        return newBuilderInstance().mergeFrom(buildPartial());
    }

    @Override
    public final cj C() {
        return SyncRecord.getDescriptor();
    }
    private static SyncRecord getDefaultInstanceForType() {
        return SyncRecord.getDefaultInstance();
    }

    /**
     * Both methods run buildPartial and a(). build throws what b(result) returns, while
     * buildChecked throws b(result).a(), the form that matches its declared es.
     */
    private SyncRecord build() {
        SyncRecord result = buildPartial();
        if (!result.a()) {
            throw b(result);
        }
        return result;
    }

    private SyncRecord buildChecked()
                                                 throws es {
        SyncRecord result = buildPartial();
        if (!result.a()) {
            throw b(result)
                    .a();
        }
        return result;
    }

    /**
     * Every value is copied whether or not its bit is set, but only set bits are carried into the
     * record. Example: bitField0_ = 0x11 gives a record with bits 0x11, where url_ is still copied
     * but hasUrl() is false. The text fields are copied in whatever form they hold, and ab_() runs
     * after the record's mask is assigned.
     */
    final SyncRecord buildPartial() {
        SyncRecord result = new SyncRecord(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.url_ = url_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.md5_ = md5_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.size_ = size_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.timestamp_ = timestamp_;
        result.bitField0_ = to_bitField0_;
        ab_();
        return result;
    }

    /**
     * A SyncRecord is merged field by field below. Any other ev is passed to super.a.
     */
    private SyncRecordBuilder mergeFrom(ev other) {
        if (other instanceof SyncRecord) {
            return mergeFrom((SyncRecord)other);
        } else {
            super.a(other);
            return this;
        }
    }

    /**
     * Only fields whose bit is set in other overwrite this builder, so values already set here
     * survive when other lacks them. Text goes through setName, setUrl and setMd5, which take the
     * String form. other.b_() is passed to e last.
     */
    public SyncRecordBuilder mergeFrom(SyncRecord other) {
        if (other == SyncRecord.getDefaultInstance()) return this;
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasUrl()) {
            setUrl(other.getUrl());
        }
        if (other.hasMd5()) {
            setMd5(other.getMd5());
        }
        if (other.hasSize()) {
            setSize(other.getSize());
        }
        if (other.hasTimestamp()) {
            setTimestamp(other.getTimestamp());
        }
        e(other.b_());
        return this;
    }

    /**
     * Applies the same required-field rule as SyncRecord.a to this builder's own bits, with no
     * caching, because the bits can still change.
     */
    @Override
    public final boolean a() {
        if (!hasName()) {
            return false;
        }
        if (!hasUrl()) {
            return false;
        }
        if (!hasMd5()) {
            return false;
        }
        if (!hasSize()) {
            return false;
        }
        return true;
    }

    /**
     * Reads tags until it hits 0, or until a(input, unknownFields, extensionRegistry, tag) returns
     * false for a tag not listed. Each listed tag equals its field number times 8 plus a low code:
     * 10 = 1*8+2, 18, 26, 32 = 4*8+0 and 40. The bit is set before the value is read. A repeated
     * tag overwrites the earlier value, so the last one wins.
     */
    public SyncRecordBuilder mergeFrom(
            m input,
            df extensionRegistry) {
        gi unknownFields =
            gg.a(b_());
        while (true) {
            int tag = input.a();
            switch (tag) {
                // A tag of 0 ends the input. The collected unknownFields are handed to d, then
                // af_() runs.
                case 0:
                    {
                        d(
                                unknownFields.b());
                        af_();
                        return this;
                    }
                // Java matches the numbered cases first even though default sits above them. Any
                // other tag goes to a(...), and a false result ends the merge just like tag 0.
                default: {
                    if (!a(input, unknownFields,
                                extensionRegistry, tag)) {
                        d(
                                unknownFields.b());
                        af_();
                        return this;
                    }
                    break;
                }
                case 10: {
                    bitField0_ |= 0x00000001;
                    name_ = input.k();
                    break;
                }
                case 18: {
                    bitField0_ |= 0x00000002;
                    url_ = input.k();
                    break;
                }
                case 26: {
                    bitField0_ |= 0x00000004;
                    md5_ = input.k();
                    break;
                }
                case 32: {
                    bitField0_ |= 0x00000008;
                    size_ = input.f();
                    break;
                }
                case 40: {
                    bitField0_ |= 0x00000010;
                    timestamp_ = input.e();
                    break;
                }
            }
        }
    }
    /**
     * Same bit layout as SyncRecord.bitField0_, so buildPartial can copy the bits position for
     * position.
     */
    private int bitField0_;

    /**
     * Can hold a String or whatever input.k() returned. getName converts the second form to a
     * String.
     */
    private Object name_ = "";
    @Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Unlike SyncRecord.getName, a non-String value is always replaced by its converted String,
     * with no further check.
     */
    @Override
    public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
            String s = ((i) ref).b();
            name_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }
    /**
     * A null value throws NullPointerException before any state changes. Otherwise it sets bit
     * 0x1, stores the value and calls af_().
     */
    private SyncRecordBuilder setName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        name_ = value;
        af_();
        return this;
    }
    /**
     * Clears bit 0x1 and takes the value from the default record's getName, so hasName() becomes
     * false and a() fails.
     */
    private SyncRecordBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name_ = SyncRecord.getDefaultInstance().getName();
        af_();
        return this;
    }
    /**
     * Stores value without the null check that setName has, and marks the name present.
     */
    private void setNameBytes(i value) {
        bitField0_ |= 0x00000001;
        name_ = value;
        af_();
    }

    private Object url_ = "";
    @Override
    public boolean hasUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getUrl() {
        Object ref = url_;
        if (!(ref instanceof String)) {
            String s = ((i) ref).b();
            url_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }
    /**
     * Same rules as setName, applied to url_ with bit 0x2.
     */
    private SyncRecordBuilder setUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        url_ = value;
        af_();
        return this;
    }
    private SyncRecordBuilder clearUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        url_ = SyncRecord.getDefaultInstance().getUrl();
        af_();
        return this;
    }
    private void setUrlBytes(i value) {
        bitField0_ |= 0x00000002;
        url_ = value;
        af_();
    }

    private Object md5_ = "";
    @Override
    public boolean hasMd5() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public String getMd5() {
        Object ref = md5_;
        if (!(ref instanceof String)) {
            String s = ((i) ref).b();
            md5_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }
    /**
     * Same rules as setName, applied to md5_ with bit 0x4.
     */
    private SyncRecordBuilder setMd5(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        md5_ = value;
        af_();
        return this;
    }
    private SyncRecordBuilder clearMd5() {
        bitField0_ = (bitField0_ & ~0x00000004);
        md5_ = SyncRecord.getDefaultInstance().getMd5();
        af_();
        return this;
    }
    private void setMd5Bytes(i value) {
        bitField0_ |= 0x00000004;
        md5_ = value;
        af_();
    }

    private int size_;
    @Override
    public boolean hasSize() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getSize() {
        return size_;
    }
    /**
     * Any int is accepted, including 0 and negative values. Setting the bit is what satisfies the
     * size requirement in a(), whatever the value.
     */
    private SyncRecordBuilder setSize(int value) {
        bitField0_ |= 0x00000008;
        size_ = value;
        af_();
        return this;
    }
    private SyncRecordBuilder clearSize() {
        bitField0_ = (bitField0_ & ~0x00000008);
        size_ = 0;
        af_();
        return this;
    }

    private long timestamp_;
    @Override
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public long getTimestamp() {
        return timestamp_;
    }
    /**
     * Sets bit 0x10. Timestamp is optional for a(), so this only decides whether field 5 is
     * written.
     */
    private SyncRecordBuilder setTimestamp(long value) {
        bitField0_ |= 0x00000010;
        timestamp_ = value;
        af_();
        return this;
    }
    /**
     * Clears bit 0x10 and resets the value to 0, which leaves validation unchanged.
     */
    private SyncRecordBuilder clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000010);
        timestamp_ = 0L;
        af_();
        return this;
    }
}

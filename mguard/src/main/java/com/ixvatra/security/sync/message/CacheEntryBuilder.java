/*
 * Collects the five fields of a CacheEntry, which are three text fields (name, path, digest) and
 * two ints (size, offset), and uses bitField0_ to record which of them have been set. Values
 * arrive through the setters, by merging another CacheEntry field by field, or by reading tagged
 * values from an m in mergeFromStream. buildInternal copies the state into a new CacheEntry
 * without any check. buildChecked, buildOrThrow and buildParsed also require the built entry's a()
 * to return true. The single-letter overrides only forward to a few private helpers.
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

public final class  CacheEntryBuilder extends dn  implements CacheEntryOrBuilder {
    
    // Bits 0-4 mark name, path, digest, size and offset as set
    private int bitField0_;
    
    /**
     * name, path and digest are typed Object because each holds either a String or an i value
     * (from the Bytes setters or the stream), and the getters turn an i into a String on first
     * read.
     */
    private Object name  = "";
    
    private Object path   = "";
    
    private Object digest  = "";
    
    /**
     * A value of 0 in size or offset does not mean unset; only the field's bit in bitField0_
     * tells.
     */
    private int size ;
    
    private int offset ;

    
    
    CacheEntryBuilder( dp parent) {
        super(parent);
        boolean alwaysUseFieldBuilders = CacheEntry.j_2;
    }

    /**
     * Throws the checked es given by b(result).a() when the built entry's a() is false, like
     * buildOrThrow, but this one is static and package-visible.
     */
    static CacheEntry buildParsed(CacheEntryBuilder builder) throws es {
        final CacheEntry result = builder.buildInternal();
        if (!result.a()) {
            throw b(result).a();
        }
        return result;
    }

    static CacheEntryBuilder createBuilder() {
        return new CacheEntryBuilder();
    }

    private static cj getDescriptor() {
        return RuleRegistry.cacheEntryDescriptor;
    }

    @Override
    protected final dv B() {
        return RuleRegistry.cacheEntryAccessorTable;
    }

    
    CacheEntryBuilder() {
        boolean alwaysUseFieldBuilders = CacheEntry.j_2;
    }

    private static void maybeForceBuilderInitialization() {
        boolean alwaysUseFieldBuilders = CacheEntry.j_2;
    }

    private static CacheEntryBuilder newBuilderInstance() {
        return new CacheEntryBuilder();
    }

    @Override
    public final dn F() {
        return clearFields();
    }

    
    /**
     * super.F() runs first, then each field returns to its starting value and loses its bit, so
     * bits 0-4 end at 0 (for example 0x1F becomes 0x00).
     */
    private CacheEntryBuilder clearFields() {
        super.F();
        name  = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        path   = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        digest  = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        size  = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        offset  = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    @Override
    public final dn G() {
        return cloneFields();
    }

    
    /**
     * Builds a fresh CacheEntry and merges it into a new builder. buildInternal always returns a
     * new object, so mergeFromEntry's default-instance shortcut never skips it. Only set fields
     * are copied, so the copy ends with the same bits 0-4.
     */
    private CacheEntryBuilder cloneFields() {
        return newBuilderInstance().mergeFromEntry(this.buildInternal());
    }

    @Override
    public final cj C() {
        return CacheEntry.getDescriptor();
    }

    @Override
    public final ex H() {
        return CacheEntry.getDefaultInstance();
    }

    @Override
    public final ev I() {
        return CacheEntry.getDefaultInstance();
    }

    @Override
    public final ev J() {
        return buildInternal();
    }

    @Override
    public final ev K() {
        return buildChecked();
    }

    @Override
    public final ex L() {
        return buildInternal();
    }

    @Override
    public final ex M() {
        return buildChecked();
    }

    /**
     * Each override from here to h() only forwards to clearFields, cloneFields, mergeFromEvent or
     * mergeFromStream, under the return type its inherited signature needs.
     */
    @Override
    public final c a(ev other) {
        return mergeFromEvent(other);
    }

    @Override
    public final c a(m input, df extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final c b() {
        return cloneFields();
    }

    @Override
    public final e b(m input, df extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final c c() {
        return clearFields();
    }

    @Override
    public final ew c(ev other) {
        return mergeFromEvent(other);
    }

    @Override
    public final ey c(m input, df extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final Object clone() {
        return cloneFields();
    }

    @Override
    public final e d() {
        return cloneFields();
    }

    @Override
    public final ew d(m input, df extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final ey e() {
        return cloneFields();
    }

    @Override
    public final ey f() {
        return clearFields();
    }

    @Override
    public final ew g() {
        return cloneFields();
    }

    @Override
    public final ew h() {
        return clearFields();
    }

    private static CacheEntry getDefaultInstanceForType() {
        return CacheEntry.getDefaultInstance();
    }

    /**
     * Throws b(result) itself rather than its a(). No exception is declared here, so that thrown
     * type must be unchecked, which lets K() and M() call this method without a throws clause.
     */
    private CacheEntry buildChecked() {
        final CacheEntry result = buildInternal();
        if (!result.a()) {
            throw b(result);
        }
        return result;
    }

    
    private CacheEntry buildOrThrow() throws es {
        final CacheEntry result = buildInternal();
        if (!result.a()) {
            throw b(result).a();
        }
        return result;
    }

    
    /**
     * Copies all five values whatever their bits, so an unset field still carries its current
     * value, such as "" or 0. Only bits 0-4 are carried over; a builder mask of 0x25 yields 0x05.
     * No required-field check is made here.
     */
    final CacheEntry buildInternal() {
        final CacheEntry result = new CacheEntry(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        result.name_ = name;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.path_ = path;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.digest_ = digest;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.size_ = size;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.offset_ = offset;
        result.bitField0_ = to_bitField0_;
        ab_();
        return result;
    }

    private CacheEntryBuilder mergeFromEvent( ev other) {
        if (other instanceof CacheEntry)
            return mergeFromEntry((CacheEntry) other);
        
        else {
            super.a(other);
            return this;
        }
    }

    /**
     * Returns at once for the shared default instance, compared by identity. Otherwise each field
     * set in other overwrites this builder's value and sets its bit, and fields that other leaves
     * unset keep their values here.
     */
    public final CacheEntryBuilder mergeFromEntry(CacheEntry other) {
        if (other == CacheEntry.getDefaultInstance())
            return this;
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasPath()) {
            setPath(other.getPath());
        }
        if (other.hasDigest()) {
            setDigest(other.getDigest());
        }
        if (other.hasSize()) {
            setSize(other.getSize());
        }
        if (other.hasOffset()) {
            setOffset(other.getOffset());
        }
        e(other.b_());
        return this;
    }

    /**
     * True only when bits 0-3 are all set; offset (bit 4) is optional. Example: after setName and
     * setSize alone the mask is 0x09, so this returns false at the path check.
     */
    @Override
    public final boolean a() {
        if (!hasName()) {
            return false;
        }
        if (!hasPath()) {
            return false;
        }
        if (!hasDigest()) {
            return false;
        }
        if (!hasSize()) {
            return false;
        }
        return true;
    }

    /**
     * Switches on each int from input.a(). The values 10, 18 and 26 store input.k() in name, path
     * or digest, and 32 and 40 store input.f() in size or offset, each case setting the matching
     * bit. A later value for the same field overwrites an earlier one. A 0 ends the loop. Any
     * other value goes to a(...), and the loop goes on only while that call returns true.
     */
    public final CacheEntryBuilder mergeFromStream(m input, df extensionRegistry) {
        gi unknownFields = gg.a(b_());

        // A break only leaves the switch to reach the break after it, which ends the loop, so
        // every field case must end in continue or reading stops after that field.
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                default: {
                    if (!a(input, unknownFields, extensionRegistry,
                                       tag)) {
                        break;
                    }
                    continue;
                }
                case 10: {
                    bitField0_ |= 0x00000001;
                    name = input.k();
                    continue;
                }
                case 18: {
                    bitField0_ |= 0x00000002;
                    path = input.k();
                    continue;
                }
                case 26: {
                    bitField0_ |= 0x00000004;
                    digest = input.k();
                    continue;
                }
                case 32: {
                    bitField0_ |= 0x00000008;
                    size = input.f();
                    continue;
                }
                case 40: {
                    bitField0_ |= 0x00000010;
                    offset = input.f();
                    continue;
                }
            }
            break;
        }
        // unknownFields is seeded from b_() before the loop and handed to d() only once reading
        // has stopped.
        d(unknownFields.b());
        af_();
        return this;
    }

    @Override
    public final boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * An i value is turned into a String through its b(), and that String is written back into
     * name, so later calls take the String branch; the bit is not changed.
     */
    @Override
    public final String getName() {
        final Object ref = name;
        if (!(ref instanceof String)) {
            final String s = ((i) ref).b();
            name = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * The null check comes before the bit is touched, so a rejected call leaves the builder
     * unchanged.
     */
    private CacheEntryBuilder setName( String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name = value;
        af_();
        return this;
    }

    /**
     * Resets to the default instance's name rather than to a literal, so the cleared value matches
     * CacheEntry's default.
     */
    private CacheEntryBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        name = CacheEntry.getDefaultInstance().getName();
        af_();
        return this;
    }

    /**
     * Stores the i value as it is, with no null check; getName converts it later.
     */
    private  void setNameBytes( i value) {
        bitField0_ |= 0x00000001;
        name = value;
        af_();
    }

    @Override
    public final boolean hasPath() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final String getPath() {
        final Object ref = path;
        if (!(ref instanceof String)) {
            final String s = ((i) ref).b();
            path = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    private CacheEntryBuilder setPath( String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        path = value;
        af_();
        return this;
    }

    private CacheEntryBuilder clearPath() {
        bitField0_ = (bitField0_ & ~0x00000002);
        path = CacheEntry.getDefaultInstance().getPath();
        af_();
        return this;
    }

    private void setPathBytes( i value) {
        bitField0_ |= 0x00000002;
        path = value;
        af_();
    }

    @Override
    public final boolean hasDigest() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public final String getDigest() {
        final Object ref = digest;
        if (!(ref instanceof String)) {
            final String s = ((i) ref).b();
            digest = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    private CacheEntryBuilder setDigest( String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        digest = value;
        af_();
        return this;
    }

    private CacheEntryBuilder clearDigest() {
        bitField0_ = (bitField0_ & ~0x00000004);
        digest = CacheEntry.getDefaultInstance().getDigest();
        af_();
        return this;
    }

    private void setDigestBytes(i value) {
        bitField0_ |= 0x00000004;
        digest = value;
        af_();
    }

    @Override
    public final boolean hasSize() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Returns size even when bit 3 is clear; use hasSize to tell a set 0 from an unset one.
     */
    @Override
    public final int getSize() {
        return size;
    }

    
    private CacheEntryBuilder setSize(int value) {
        bitField0_ |= 0x00000008;
        size = value;
        af_();
        return this;
    }

    
    /**
     * Clearing bit 3 makes a() return false again until setSize is called.
     */
    private CacheEntryBuilder clearSize() {
        bitField0_ = (bitField0_ & ~0x00000008);
        size = 0;
        af_();
        return this;
    }

    @Override
    public final boolean hasOffset() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public final int getOffset() {
        return offset;
    }

    
    private CacheEntryBuilder setOffset(int value) {
        bitField0_ |= 0x00000010;
        offset = value;
        af_();
        return this;
    }

    
    /**
     * Clearing offset never changes a(), since offset is not required there.
     */
    private CacheEntryBuilder clearOffset() {
        bitField0_ = (bitField0_ & ~0x00000010);
        offset = 0;
        af_();
        return this;
    }

}

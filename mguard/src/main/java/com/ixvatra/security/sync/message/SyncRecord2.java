/*
 * Holds one record of seventeen numbered fields (nine strings, three longs and five ints) and can
 * write it out, compute its size and check that it is complete. One int, presenceBits, records
 * which fields are set, one bit per field number. Every has method, the writer a(n) and the size
 * method b() read that int. String fields switch in place between a String and an i form: the
 * getters store the String when ep.a agrees, and the writer and b() store the i form. Instances
 * come from SyncRecord2Builder, through the package constructor or the parse methods, and the
 * shared DEFAULT_INSTANCE has no bits set.
 */
package com.ixvatra.security.sync.message;

import com.renvatec.messages.dk;
import com.renvatec.messages.ew;
import com.renvatec.messages.ey;
import com.renvatec.messages.ex;
import com.renvatec.messages.ev;
import com.renvatec.messages.dp;
import com.renvatec.messages.cj;
import com.renvatec.messages.dv;
import com.renvatec.messages.i;
import com.renvatec.messages.n;
import com.renvatec.messages.m;
import com.renvatec.messages.df;
import com.renvatec.messages.es;
import com.renvatec.messages.ep;
import java.io.IOException;
import java.io.InputStream;

/**
 * Generated protocol message with seventeen fields, of which the first ten
 * are required. String fields hold either a {@link String} or its encoded
 * bytes and are converted lazily.
 */
public final class SyncRecord2 extends dk implements SyncRecord2OrBuilder {
    private static final long serialVersion = 0;

    /**
     * Field numbers run from 1 to 17 with no gaps. Each one matches the tag passed to output in
     * a(n) and to n in b(), and field k uses the presence bit 1 << (k - 1).
     */
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int PATH_FIELD_NUMBER = 2;
    public static final int SIZE_FIELD_NUMBER = 3;
    public static final int MODE_FIELD_NUMBER = 4;
    public static final int OWNER_FIELD_NUMBER = 5;
    public static final int MODIFIED_FIELD_NUMBER = 6;
    public static final int VERSION_FIELD_NUMBER = 7;
    public static final int REVISION_FIELD_NUMBER = 8;
    public static final int DIGEST_FIELD_NUMBER = 9;
    public static final int CHECKSUM_FIELD_NUMBER = 10;
    public static final int STATE_FIELD_NUMBER = 11;
    public static final int LABEL_FIELD_NUMBER = 12;
    public static final int PRIORITY_FIELD_NUMBER = 13;
    public static final int OFFSET_FIELD_NUMBER = 14;
    public static final int SUMMARY_FIELD_NUMBER = 15;
    public static final int DETAIL_FIELD_NUMBER = 16;
    public static final int NOTE_FIELD_NUMBER = 17;

    /**
     * Built by the private constructor, so presenceBits is zero and every has method returns false
     * on it. The static block at the end gives its string fields the empty string, so its getters
     * never read null.
     */
    private static final SyncRecord2 DEFAULT_INSTANCE = new SyncRecord2();

    /**
     * Passes the builder to the parent constructor and does nothing else, so here the fields and
     * presenceBits keep their Java defaults and the string fields stay null until they are
     * assigned.
     */
    SyncRecord2(SyncRecord2Builder builder) {
        super(builder);
    }

    /**
     * Used only to create DEFAULT_INSTANCE.
     */
    private SyncRecord2() {
    }

    /**
     * Returns the same object on every call; since none of its presence bits are set, a() on it
     * returns false.
     */
    public static SyncRecord2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static SyncRecord2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final cj getDescriptor() {
        return DefaultRuleSet.syncRecord2Descriptor;
    }

    /**
     * Returns the accessor table kept in DefaultRuleSet next to the descriptor that getDescriptor
     * returns.
     */
    @Override
    protected final dv g() {
        return DefaultRuleSet.syncRecord2FieldAccessorTable;
    }

    // One bit per field, set when the field has been assigned.
    int presenceBits;

    /**
     * Holds either a String or an i, so any code reading it must check which one it holds. getName
     * leaves a String here and getNameBytes leaves an i.
     */
    Object name;

    @Override
    public boolean hasName() {
        // Bit 0x1 belongs to field 1 and the mask doubles for each field, so field 17 (note) uses
        // 0x00010000, which is 1 << 16.
        return ((presenceBits & 0x00000001) == 0x00000001);
    }

    @Override
    public String getName() {
        // Returns a stored String at once. Otherwise it converts the i with b() and stores the
        // String only when ep.a(bs) is true; when that is false the field keeps its i form and
        // each later call converts again.
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                name = s;
            }
            return s;
        }
    }

    /**
     * Reverses getName: it turns a stored String into an i with i.a, replaces the field with it
     * and returns it, so the next getName call goes through the conversion path again. a(n) and
     * b() call it.
     */
    private i getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            name = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    /**
     * Uses the same String-or-i scheme as name, with presence bit 0x2.
     */
    Object path;

    @Override
    public boolean hasPath() {
        return ((presenceBits & 0x00000002) == 0x00000002);
    }

    @Override
    public String getPath() {
        Object ref = path;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                path = s;
            }
            return s;
        }
    }

    private i getPathBytes() {
        Object ref = path;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            path = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    /**
     * Inside b() a local variable named size hides this field, which is why that method reads
     * this.size.
     */
    long size;

    @Override
    public boolean hasSize() {
        return ((presenceBits & 0x00000004) == 0x00000004);
    }

    @Override
    public long getSize() {
        return size;
    }

    int mode;

    @Override
    public boolean hasMode() {
        return ((presenceBits & 0x00000008) == 0x00000008);
    }

    @Override
    public int getMode() {
        return mode;
    }

    /**
     * Uses the same String-or-i scheme as name, with bit 0x10; it is one of the ten fields that
     * a() requires.
     */
    Object owner;

    @Override
    public boolean hasOwner() {
        return ((presenceBits & 0x00000010) == 0x00000010);
    }

    @Override
    public String getOwner() {
        Object ref = owner;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                owner = s;
            }
            return s;
        }
    }

    private i getOwnerBytes() {
        Object ref = owner;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            owner = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    /**
     * A long like size and offset, so a(n) writes it with output.b and b() sizes it with n.e.
     */
    long modified;

    @Override
    public boolean hasModified() {
        return ((presenceBits & 0x00000020) == 0x00000020);
    }

    @Override
    public long getModified() {
        return modified;
    }

    /**
     * An int field, written with output.a and sized with n.d; a() requires it through bit 0x40.
     */
    int version;

    @Override
    public boolean hasVersion() {
        return ((presenceBits & 0x00000040) == 0x00000040);
    }

    @Override
    public int getVersion() {
        return version;
    }

    int revision;

    @Override
    public boolean hasRevision() {
        return ((presenceBits & 0x00000080) == 0x00000080);
    }

    @Override
    public int getRevision() {
        return revision;
    }

    Object digest;

    @Override
    public boolean hasDigest() {
        return ((presenceBits & 0x00000100) == 0x00000100);
    }

    @Override
    public String getDigest() {
        Object ref = digest;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                digest = s;
            }
            return s;
        }
    }

    private i getDigestBytes() {
        Object ref = digest;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            digest = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    /**
     * Bit 0x200 belongs to the last field that a() requires.
     */
    Object checksum;

    @Override
    public boolean hasChecksum() {
        return ((presenceBits & 0x00000200) == 0x00000200);
    }

    @Override
    public String getChecksum() {
        Object ref = checksum;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                checksum = s;
            }
            return s;
        }
    }

    private i getChecksumBytes() {
        Object ref = checksum;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            checksum = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    /**
     * Field 11 is the first field that a() does not check; fields 11 to 17 may be left unset.
     */
    int state;

    @Override
    public boolean hasState() {
        return ((presenceBits & 0x00000400) == 0x00000400);
    }

    @Override
    public int getState() {
        return state;
    }

    Object label;

    @Override
    public boolean hasLabel() {
        return ((presenceBits & 0x00000800) == 0x00000800);
    }

    @Override
    public String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                label = s;
            }
            return s;
        }
    }

    private i getLabelBytes() {
        Object ref = label;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            label = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    int priority;

    @Override
    public boolean hasPriority() {
        return ((presenceBits & 0x00001000) == 0x00001000);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    long offset;

    @Override
    public boolean hasOffset() {
        return ((presenceBits & 0x00002000) == 0x00002000);
    }

    @Override
    public long getOffset() {
        return offset;
    }

    Object summary;

    @Override
    public boolean hasSummary() {
        return ((presenceBits & 0x00004000) == 0x00004000);
    }

    @Override
    public String getSummary() {
        Object ref = summary;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                summary = s;
            }
            return s;
        }
    }

    private i getSummaryBytes() {
        Object ref = summary;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            summary = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    Object detail;

    @Override
    public boolean hasDetail() {
        return ((presenceBits & 0x00008000) == 0x00008000);
    }

    @Override
    public String getDetail() {
        Object ref = detail;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                detail = s;
            }
            return s;
        }
    }

    private i getDetailBytes() {
        Object ref = detail;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            detail = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    /**
     * The highest field number. Its bit 0x00010000 is the largest mask tested, so the low 17 bits
     * of presenceBits are in use.
     */
    Object note;

    @Override
    public boolean hasNote() {
        return ((presenceBits & 0x00010000) == 0x00010000);
    }

    @Override
    public String getNote() {
        Object ref = note;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            i bs = (i) ref;
            String s = bs.b();
            if (ep.a(bs)) {
                note = s;
            }
            return s;
        }
    }

    private i getNoteBytes() {
        Object ref = note;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            note = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    /**
     * Sets every field back to the empty string or zero, as the static block does. It leaves
     * presenceBits, initializedFlag and serializedSizeCache unchanged, so the has methods and any
     * cached results keep their earlier values.
     */
    private void resetFields() {
        name = "";
        path = "";
        size = 0L;
        mode = 0;
        owner = "";
        modified = 0L;
        version = 0;
        revision = 0;
        digest = "";
        checksum = "";
        state = 0;
        label = "";
        priority = 0;
        offset = 0L;
        summary = "";
        detail = "";
        note = "";
    }

    /**
     * A value of -1 means the check has not run, 0 means a required field was missing, and 1 means
     * all required fields were set. a() fills it on its first call and afterwards returns the
     * stored answer without reading presenceBits again.
     */
    private byte initializedFlag = -1;

    @Override
    public final boolean a() {
        // Reads the cache once; any value other than -1 ends the check here.
        byte initialized = initializedFlag;
        if (initialized != -1) {
            return initialized == 1;
        }

        // Fields 1 to 10 are checked in field order, and the first missing one stores 0 and
        // returns false. Example: if only bits 0x1 through 0x100 are set, every check passes until
        // hasChecksum finds bit 0x200 clear, so the result is false.
        if (!hasName()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasPath()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasSize()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasMode()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasOwner()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasModified()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasVersion()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasRevision()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasDigest()) {
            this.initializedFlag = 0;
            return false;
        }

        if (!hasChecksum()) {
            this.initializedFlag = 0;
            return false;
        }

        // Reached only when all ten required bits are set; fields 11 to 17 have no effect on the
        // result.
        this.initializedFlag = 1;
        return true;
    }

    @Override
    public final void a(n output) throws IOException {
        // Runs the size pass first. That fills serializedSizeCache and, through the getXBytes
        // calls, leaves every set string field in its i form, so the writes below reuse those
        // values.
        b();

        // Writes fields in ascending number, each only when its presence bit is set. String fields
        // use output.a with an i, the longs size, modified and offset use output.b, and the int
        // fields use output.a with an int.
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            output.a(1, getNameBytes());
        }

        if (((presenceBits & 0x00000002) == 0x00000002)) {
            output.a(2, getPathBytes());
        }

        if (((presenceBits & 0x00000004) == 0x00000004)) {
            output.b(3, size);
        }

        if (((presenceBits & 0x00000008) == 0x00000008)) {
            output.a(4, mode);
        }

        if (((presenceBits & 0x00000010) == 0x00000010)) {
            output.a(5, getOwnerBytes());
        }

        if (((presenceBits & 0x00000020) == 0x00000020)) {
            output.b(6, modified);
        }

        if (((presenceBits & 0x00000040) == 0x00000040)) {
            output.a(7, version);
        }

        if (((presenceBits & 0x00000080) == 0x00000080)) {
            output.a(8, revision);
        }

        if (((presenceBits & 0x00000100) == 0x00000100)) {
            output.a(9, getDigestBytes());
        }

        if (((presenceBits & 0x00000200) == 0x00000200)) {
            output.a(10, getChecksumBytes());
        }

        if (((presenceBits & 0x00000400) == 0x00000400)) {
            output.a(11, state);
        }

        if (((presenceBits & 0x00000800) == 0x00000800)) {
            output.a(12, getLabelBytes());
        }

        if (((presenceBits & 0x00001000) == 0x00001000)) {
            output.a(13, priority);
        }

        if (((presenceBits & 0x00002000) == 0x00002000)) {
            output.b(14, offset);
        }

        if (((presenceBits & 0x00004000) == 0x00004000)) {
            output.a(15, getSummaryBytes());
        }

        if (((presenceBits & 0x00008000) == 0x00008000)) {
            output.a(16, getDetailBytes());
        }

        if (((presenceBits & 0x00010000) == 0x00010000)) {
            output.a(17, getNoteBytes());
        }

        // Whatever b_() holds is written after field 17. Its b() count is added in b(), which
        // keeps the written bytes and the computed size in step.
        b_().a(output);
    }

    /**
     * A value of -1 means no size has been computed yet. Once b() stores a value, it returns that
     * value unchanged on every later call.
     */
    private int serializedSizeCache = -1;

    @Override
    public final int b() {
        int cached = serializedSizeCache;
        if (cached != -1) {
            return cached;
        }

        // This local is named size, so the field with the same name is reached below as this.size.
        int size = 0;

        // Mirrors a(n): the same fields, order and presence tests, with n.c for strings, n.e for
        // longs and n.d for ints. Example: a record with only name and size set gets n.c(1, ...)
        // plus n.e(3, ...) plus b_().b().
        if (((presenceBits & 0x00000001) == 0x00000001)) {
            size += n.c(1, getNameBytes());
        }

        if (((presenceBits & 0x00000002) == 0x00000002)) {
            size += n.c(2, getPathBytes());
        }

        if (((presenceBits & 0x00000004) == 0x00000004)) {
            size += n.e(3, this.size);
        }

        if (((presenceBits & 0x00000008) == 0x00000008)) {
            size += n.d(4, mode);
        }

        if (((presenceBits & 0x00000010) == 0x00000010)) {
            size += n.c(5, getOwnerBytes());
        }

        if (((presenceBits & 0x00000020) == 0x00000020)) {
            size += n.e(6, modified);
        }

        if (((presenceBits & 0x00000040) == 0x00000040)) {
            size += n.d(7, version);
        }

        if (((presenceBits & 0x00000080) == 0x00000080)) {
            size += n.d(8, revision);
        }

        if (((presenceBits & 0x00000100) == 0x00000100)) {
            size += n.c(9, getDigestBytes());
        }

        if (((presenceBits & 0x00000200) == 0x00000200)) {
            size += n.c(10, getChecksumBytes());
        }

        if (((presenceBits & 0x00000400) == 0x00000400)) {
            size += n.d(11, state);
        }

        if (((presenceBits & 0x00000800) == 0x00000800)) {
            size += n.c(12, getLabelBytes());
        }

        if (((presenceBits & 0x00001000) == 0x00001000)) {
            size += n.d(13, priority);
        }

        if (((presenceBits & 0x00002000) == 0x00002000)) {
            size += n.e(14, offset);
        }

        if (((presenceBits & 0x00004000) == 0x00004000)) {
            size += n.c(15, getSummaryBytes());
        }

        if (((presenceBits & 0x00008000) == 0x00008000)) {
            size += n.c(16, getDetailBytes());
        }

        if (((presenceBits & 0x00010000) == 0x00010000)) {
            size += n.c(17, getNoteBytes());
        }

        size += b_().b();
        serializedSizeCache = size;
        return size;
    }

    @Override
    protected final Object B() {
        return super.B();
    }

    /**
     * Each parseFrom overload passes its input to a new builder through that builder's a method
     * and returns buildPartial of the builder. These methods do not call a().
     */
    private static SyncRecord2 parseFrom(
            i data)
            throws es {
        return SyncRecord2Builder.buildPartial((SyncRecord2Builder) SyncRecord2Builder.newSyncRecord2Builder().a(data));
    }

    private static SyncRecord2 parseFrom(
            i data,
            df extensionRegistry)
            throws es {
        return SyncRecord2Builder.buildPartial((SyncRecord2Builder) SyncRecord2Builder.newSyncRecord2Builder().a(data, extensionRegistry));
    }

    private static SyncRecord2 parseFrom(byte[] data)
            throws es {
        return SyncRecord2Builder.buildPartial((SyncRecord2Builder) SyncRecord2Builder.newSyncRecord2Builder().a(data));
    }

    private static SyncRecord2 parseFrom(
            byte[] data,
            df extensionRegistry)
            throws es {
        return SyncRecord2Builder.buildPartial((SyncRecord2Builder) SyncRecord2Builder.newSyncRecord2Builder().a(data, extensionRegistry));
    }

    private static SyncRecord2 parseFrom(InputStream input)
            throws es {
        return SyncRecord2Builder.buildPartial((SyncRecord2Builder) SyncRecord2Builder.newSyncRecord2Builder().a(input));
    }

    private static SyncRecord2 parseFrom(
            InputStream input,
            df extensionRegistry)
            throws es {
        return SyncRecord2Builder.buildPartial((SyncRecord2Builder) SyncRecord2Builder.newSyncRecord2Builder().a(input, extensionRegistry));
    }

    /**
     * Returns null when the builder's b(input) reports false, so a caller must handle a null
     * result as well as an IOException.
     */
    private static SyncRecord2 parseDelimitedFrom(InputStream input)
            throws IOException {
        SyncRecord2Builder syncRecord2Builder = SyncRecord2Builder.newSyncRecord2Builder();
        if (syncRecord2Builder.b(input)) {
            return SyncRecord2Builder.buildPartial(syncRecord2Builder);
        } else {
            return null;
        }
    }

    private static SyncRecord2 parseDelimitedFrom(
            InputStream input,
            df extensionRegistry)
            throws IOException {
        SyncRecord2Builder syncRecord2Builder = SyncRecord2Builder.newSyncRecord2Builder();
        if (syncRecord2Builder.b(input, extensionRegistry)) {
            return SyncRecord2Builder.buildPartial(syncRecord2Builder);
        } else {
            return null;
        }
    }

    private static SyncRecord2 parseFrom(
            m input)
            throws es {
        return SyncRecord2Builder.buildPartial((SyncRecord2Builder) SyncRecord2Builder.newSyncRecord2Builder().a(input));
    }

    private static SyncRecord2 parseFrom(
            m input,
            df extensionRegistry)
            throws es {
        // Calls the builder's e method instead of a, and needs no cast because its result goes
        // straight to buildPartial.
        return SyncRecord2Builder.buildPartial(SyncRecord2Builder.newSyncRecord2Builder().e(input, extensionRegistry));
    }

    /**
     * Returns an empty builder; newBuilder(prototype) instead starts from the given message's
     * values through mergeFrom.
     */
    public static SyncRecord2Builder newBuilder() {
        return SyncRecord2Builder.newSyncRecord2Builder();
    }

    private static SyncRecord2Builder createBuilder() {
        return SyncRecord2Builder.newSyncRecord2Builder();
    }

    public static SyncRecord2Builder newBuilder(SyncRecord2 prototype) {
        return SyncRecord2Builder.newSyncRecord2Builder().mergeFrom(prototype);
    }

    /**
     * Returns a builder seeded from this message through mergeFrom. D() and F() return this
     * builder, while E() and G() return an empty one.
     */
    private SyncRecord2Builder toBuilder() {
        return SyncRecord2Builder.newSyncRecord2Builder().mergeFrom(this);
    }

    private static SyncRecord2Builder newBuilderForType(
            dp parent) {
        return new SyncRecord2Builder(parent);
    }

    static {
        // The private constructor leaves these fields null, and a getter reading null would fail
        // at bs.b(), so each string field gets the empty string. The numeric fields and
        // presenceBits are already zero.
        DEFAULT_INSTANCE.name = "";
        DEFAULT_INSTANCE.path = "";
        DEFAULT_INSTANCE.size = 0L;
        DEFAULT_INSTANCE.mode = 0;
        DEFAULT_INSTANCE.owner = "";
        DEFAULT_INSTANCE.modified = 0L;
        DEFAULT_INSTANCE.version = 0;
        DEFAULT_INSTANCE.revision = 0;
        DEFAULT_INSTANCE.digest = "";
        DEFAULT_INSTANCE.checksum = "";
        DEFAULT_INSTANCE.state = 0;
        DEFAULT_INSTANCE.label = "";
        DEFAULT_INSTANCE.priority = 0;
        DEFAULT_INSTANCE.offset = 0L;
        DEFAULT_INSTANCE.summary = "";
        DEFAULT_INSTANCE.detail = "";
        DEFAULT_INSTANCE.note = "";
    }

    @Override
    public final ew D() {
        return toBuilder();
    }

    @Override
    public final ew E() {
        return SyncRecord2Builder.newSyncRecord2Builder();
    }

    @Override
    public final ey F() {
        return toBuilder();
    }

    @Override
    public final ey G() {
        return SyncRecord2Builder.newSyncRecord2Builder();
    }

    /**
     * H() and I() both return the shared DEFAULT_INSTANCE rather than a new object.
     */
    @Override
    public final ex H() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ev I() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Creates a builder tied to the given parent, as newBuilderForType does.
     */
    @Override
    protected final ew a(dp parent) {
        return new SyncRecord2Builder(parent);
    }
}

/*
 * Collects the nine DeviceInfo values in mutable fields, records which ones were assigned in
 * bitField0_ using the same bit per field as DeviceInfo, and turns them into messages through
 * buildPartial. Values arrive three ways: from setters, from mergeFrom(DeviceInfo), which copies
 * only the fields set in another message, and from mergeFrom(m, df), which reads tagged values
 * until it meets a zero tag or one it does not handle. Setters and clearers set or clear a field's
 * bit and then call af_(). The many single-letter overrides only route to clear, cloneBuilder,
 * buildPartial, build or the merge methods. build throws b(deviceinfo) itself when a() on the
 * result is false, while buildParsed and buildParsedFrom throw b(deviceinfo).a().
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

final public class DeviceInfoBuilder extends dn implements DeviceInfoOrBuilder2
{

    /**
     * Builder tied to a parent dp; DeviceInfo.a(dp) and DeviceInfo.createBuilder use it.
     */
    DeviceInfoBuilder(dp parent) {
        this(parent, (byte) 0);
    }

    // Builds the message and reports a missing field as a parse error
    static DeviceInfo buildParsedFrom(DeviceInfoBuilder builder)
        throws es
    {
        // buildPartial never checks presence, so the a() test that follows is the only gate before
        // the message is returned.
        DeviceInfo deviceinfo = builder.buildPartial();
        if(!deviceinfo.a())
            throw b(deviceinfo).a();
        else
            return deviceinfo;
    }

    /**
     * Every builder the message class creates for parsing or copying starts here, empty and with
     * bitField0_ at 0.
     */
    static DeviceInfoBuilder create() {
        return new DeviceInfoBuilder();
    }

    /**
     * F, c, f and h all route to clear, while G, b, d, e, g and clone all route to cloneBuilder.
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
    public final ex H()
    {
        return DeviceInfo.getDefaultInstance();
    }

    @Override
    public final ev I()
    {
        return DeviceInfo.getDefaultInstance();
    }

    /**
     * J and L return the unchecked buildPartial result; K and M go through build, which runs the
     * a() check.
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

    /**
     * a(ev) and c(ev) accept any message, but only a DeviceInfo gets the field-by-field merge.
     */
    @Override
    public final c a(ev other) {
        return mergeFromMessage(other);
    }

    /**
     * The a, b, c and d overloads taking (m, df) all read from the input through mergeFrom(m, df).
     */
    @Override
    public final c a(m input, df registry) {
        return mergeFrom(input, registry);
    }

    @Override
    public final c b() {
        return cloneBuilder();
    }

    @Override
    public final e b(m input, df registry) {
        return mergeFrom(input, registry);
    }

    @Override
    public final c c() {
        return clear();
    }

    @Override
    public final ew c(ev other) {
        return mergeFromMessage(other);
    }

    @Override
    public final ey c(m input, df registry) {
        return mergeFrom(input, registry);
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
    public final ew d(m input, df registry) {
        return mergeFrom(input, registry);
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
        return DefaultRuleSet.deviceInfoDescriptor;
    }

    @Override
    protected final dv B() {
        return DefaultRuleSet.deviceInfoFieldAccessorTable;
    }

    DeviceInfoBuilder() {
        boolean flag = DeviceInfo.j_2;
    }

    private DeviceInfoBuilder(dp parent, byte unused) {
        super(parent);
        boolean flag = DeviceInfo.j_2;
    }

    private static void maybeForceBuilderInitialization() {
        boolean flag = DeviceInfo.j_2;
    }

    private static DeviceInfoBuilder createInstance() {
        return new DeviceInfoBuilder();
    }

    /**
     * super.F() runs first; then each value returns to its default and its bit is cleared. -2 has
     * every bit set except 0x1, so -2 & bitField0_ drops only name's flag, -3 drops 0x2, and so on
     * up to -257 for 0x100. With all nine bits set (0x1FF), the mask steps leave 0.
     */
    private DeviceInfoBuilder clear()
    {
        super.F();
        name = "";
        bitField0_ = -2 & bitField0_;
        title = "";
        bitField0_ = -3 & bitField0_;
        owner = "";
        bitField0_ = -5 & bitField0_;
        description = "";
        bitField0_ = -9 & bitField0_;
        size = 0L;
        bitField0_ = -17 & bitField0_;
        path = "";
        bitField0_ = -33 & bitField0_;
        createdTime = 0L;
        bitField0_ = -65 & bitField0_;
        modifiedTime = 0L;
        bitField0_ = -129 & bitField0_;
        version = 0;
        bitField0_ = -257 & bitField0_;
        return this;
    }

    /**
     * Snapshots this builder through buildPartial and merges the snapshot into a new builder. The
     * copy therefore receives only fields whose bits are set, plus the b_() value passed through
     * e(...) in mergeFrom. buildPartial also calls ab_() on this builder.
     */
    private DeviceInfoBuilder cloneBuilder() {
        return new DeviceInfoBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final cj C()
    {
        return DeviceInfo.getDescriptor();
    }

    private static DeviceInfo getDefaultMessage() {
        return DeviceInfo.getDefaultInstance();
    }

    /**
     * Unlike buildParsed, this throws the result of b(deviceinfo) directly, without calling .a().
     */
    private DeviceInfo build()
    {
        DeviceInfo deviceinfo = buildPartial();
        if(!deviceinfo.a())
            throw b(deviceinfo);
        else
            return deviceinfo;
    }

    /**
     * Instance form of buildParsedFrom, with the same steps.
     */
    private DeviceInfo buildParsed()
        throws es
    {
        DeviceInfo deviceinfo = buildPartial();
        if(!deviceinfo.a())
            throw b(deviceinfo).a();
        else
            return deviceinfo;
    }

    /**
     * Copies every value into the new message whether or not its bit is set, but carries over only
     * the set bits, so an unset field keeps its value while has* reports false. The shown code
     * only ever sets bits 0x1 through 0x100, so to_bit_field_0_ ends equal to bitField0_. For
     * example, 0x105 (name, owner, version) gives the message 0x105.
     */
    final DeviceInfo buildPartial()
    {
        // The constructor passes this builder to the superclass constructor; the field values are
        // filled in after it returns.
        DeviceInfo deviceinfo = new DeviceInfo(this);
        int from_bit_field_0_ = bitField0_;
        int to_bit_field_0_ = 0;
        if((from_bit_field_0_ & 1) == 1)
            to_bit_field_0_ = 1;
        deviceinfo.name = name;
        if((from_bit_field_0_ & 2) == 2)
            to_bit_field_0_ |= 2;
        deviceinfo.title = title;
        if((from_bit_field_0_ & 4) == 4)
            to_bit_field_0_ |= 4;
        deviceinfo.owner = owner;
        if((from_bit_field_0_ & 8) == 8)
            to_bit_field_0_ |= 8;
        deviceinfo.description = description;
        if((from_bit_field_0_ & 0x10) == 16)
            to_bit_field_0_ |= 0x10;
        deviceinfo.size = size;
        if((from_bit_field_0_ & 0x20) == 32)
            to_bit_field_0_ |= 0x20;
        deviceinfo.path = path;
        if((from_bit_field_0_ & 0x40) == 64)
            to_bit_field_0_ |= 0x40;
        deviceinfo.createdTime = createdTime;
        if((from_bit_field_0_ & 0x80) == 128)
            to_bit_field_0_ |= 0x80;
        deviceinfo.modifiedTime = modifiedTime;
        if((from_bit_field_0_ & 0x100) == 256)
            to_bit_field_0_ |= 0x100;
        deviceinfo.version = version;
        deviceinfo.bitField0_ = to_bit_field_0_;
        ab_();
        return deviceinfo;
    }

    /**
     * A DeviceInfo goes to the typed merge, and any other message is passed to super.a(other);
     * this builder is returned either way.
     */
    private DeviceInfoBuilder mergeFromMessage(ev other) {
        if(other instanceof DeviceInfo)
            return mergeFrom((DeviceInfo)other);
        else
            super.a(other);
        return this;
    }

    public final DeviceInfoBuilder mergeFrom(DeviceInfo deviceinfo) {
        // The shared default instance has no bits set, so merging it would change no field; it
        // returns at once, which also skips the e(b_()) step below.
        if(deviceinfo == DeviceInfo.getDefaultInstance())
            return this;
        // Only fields set in deviceinfo overwrite this builder; unset ones keep their current
        // value. Text fields pass through the setters, taking the decoded text from getName and
        // the similar getters.
        if(deviceinfo.hasName())
            setName(deviceinfo.getName());
        if(deviceinfo.hasTitle())
            setTitle(deviceinfo.getTitle());
        if(deviceinfo.hasOwner())
            setOwner(deviceinfo.getOwner());
        if(deviceinfo.hasDescription())
            setDescription(deviceinfo.getDescription());
        // The numeric fields are assigned inline, doing the same as setSize, setCreatedTime,
        // setModifiedTime and setVersion.
        if(deviceinfo.hasSize()) {
            long size1 = deviceinfo.getSize();
            bitField0_ = 0x10 | bitField0_;
            size = size1;
            af_();
        }
        if(deviceinfo.hasPath())
            setPath(deviceinfo.getPath());
        if(deviceinfo.hasCreatedTime()) {
            long createdTime1 = deviceinfo.getCreatedTime();
            bitField0_ = 0x40 | bitField0_;
            createdTime = createdTime1;
            af_();
        }
        if(deviceinfo.hasModifiedTime()) {
            long modifiedTime1 = deviceinfo.getModifiedTime();
            bitField0_ = 0x80 | bitField0_;
            modifiedTime = modifiedTime1;
            af_();
        }
        if(deviceinfo.hasVersion()) {
            int version1 = deviceinfo.getVersion();
            bitField0_ = 0x100 | bitField0_;
            version = version1;
            af_();
        }
        // Passes deviceinfo's b_() value to e(...) after the known fields are copied.
        e(deviceinfo.b_());
        return this;
    }

    /**
     * Returns true whatever state this builder is in.
     */
    @Override
    public final boolean a() {
        return true;
    }

    // Reads fields until end of input; unrecognised tags are kept as unknown fields
    public final DeviceInfoBuilder mergeFrom(m input, df registry) {
        // Starts from gg.a(b_()); the result of unknownFields.b() is passed back through d(...) on
        // both exit paths.
        gi unknownFields = gg.a(b_());
        do {
            // Each case label pairs with one field number: 10 name (1), 18 title (2), 26 owner
            // (3), 34 description (4), 40 size (5), 50 path (6), 56 createdTime (7), 64
            // modifiedTime (8), 72 version (9). If a label repeats, the later value overwrites the
            // earlier one and the bit stays set.
            int tag = input.a();
            switch(tag) {
            default:
                // Tags not listed go to a(input, unknownFields, registry, tag); a false result
                // ends the merge just as tag 0 does.
                if(!a(input, unknownFields, registry, tag)) {
                    d(unknownFields.b());
                    af_();
                    return this;
                }
                break;

            // Tag 0 ends the loop. af_() is called once here rather than once per field.
            case 0: // '\0'
                d(unknownFields.b());
                af_();
                return this;

            case 10: // '\n'
                bitField0_ = 1 | bitField0_;
                // Text values are stored as returned by input.k(), and the getters decode them
                // later.
                name = input.k();
                break;

            case 18: // '\022'
                bitField0_ = 2 | bitField0_;
                title = input.k();
                break;

            case 26: // '\032'
                bitField0_ = 4 | bitField0_;
                owner = input.k();
                break;

            case 34: // '"'
                bitField0_ = 8 | bitField0_;
                description = input.k();
                break;

            case 40: // '('
                bitField0_ = 0x10 | bitField0_;
                // size, createdTime and modifiedTime are read with input.e(), and version with
                // input.f().
                size = input.e();
                break;

            case 50: // '2'
                bitField0_ = 0x20 | bitField0_;
                path = input.k();
                break;

            case 56: // '8'
                bitField0_ = 0x40 | bitField0_;
                createdTime = input.e();
                break;

            case 64: // '@'
                bitField0_ = 0x80 | bitField0_;
                modifiedTime = input.e();
                break;

            case 72: // 'H'
                bitField0_ = 0x100 | bitField0_;
                version = input.f();
                break;
            }
        } while(true);
    }

    @Override
    public final boolean hasName() {
        return (bitField0_ & 1) == 1;
    }

    @Override
    public final String getName()
    {
        // Unlike DeviceInfo.getName, the decoded text always replaces the stored i, with no ep.a
        // check.
        Object obj = name;
        String s;
        if(!(obj instanceof String))
        {
            s = ((i)obj).b();
            name = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    /**
     * Rejects null with NullPointerException before touching the bit, so a failed call leaves the
     * builder unchanged.
     */
    private DeviceInfoBuilder setName(String s) {
        if(s == null) {
            throw new NullPointerException();
        } else {
            bitField0_ = 1 | bitField0_;
            name = s;
            af_();
            return this;
        }
    }

    /**
     * The bit is cleared first so hasName turns false, and the value becomes the empty string the
     * default instance holds.
     */
    private DeviceInfoBuilder clearName() {
        bitField0_ = -2 & bitField0_;
        name = DeviceInfo.getDefaultInstance().getName();
        af_();
        return this;
    }

    /**
     * Stores an i as is, with no null check; getName decodes it on first read.
     */
    private void setNameBytes(i value) {
        bitField0_ = 1 | bitField0_;
        name = value;
        af_();
    }

    @Override
    public final boolean hasTitle() {
        return (bitField0_ & 2) == 2;
    }

    @Override
    public final String getTitle()
    {
        Object obj = title;
        String s;
        if(!(obj instanceof String))
        {
            s = ((i)obj).b();
            title = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    /**
     * Same null rule as setName, applied to title with bit 0x2.
     */
    private DeviceInfoBuilder setTitle(String s) {
        if(s == null) {
            throw new NullPointerException();
        } else {
            bitField0_ = 2 | bitField0_;
            title = s;
            af_();
            return this;
        }
    }

    private DeviceInfoBuilder clearTitle() {
        bitField0_ = -3 & bitField0_;
        title = DeviceInfo.getDefaultInstance().getTitle();
        af_();
        return this;
    }

    private void setTitleBytes(i value) {
        bitField0_ = 2 | bitField0_;
        title = value;
        af_();
    }

    @Override
    public final boolean hasOwner() {
        return (bitField0_ & 4) == 4;
    }

    @Override
    public final String getOwner()
    {
        Object obj = owner;
        String s;
        if(!(obj instanceof String))
        {
            s = ((i)obj).b();
            owner = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    private DeviceInfoBuilder setOwner(String s) {
        if(s == null) {
            throw new NullPointerException();
        } else {
            bitField0_ = 4 | bitField0_;
            owner = s;
            af_();
            return this;
        }
    }

    private DeviceInfoBuilder clearOwner() {
        bitField0_ = -5 & bitField0_;
        owner = DeviceInfo.getDefaultInstance().getOwner();
        af_();
        return this;
    }

    private void setOwnerBytes(i value) {
        bitField0_ = 4 | bitField0_;
        owner = value;
        af_();
    }

    @Override
    public final boolean hasDescription() {
        return (bitField0_ & 8) == 8;
    }

    @Override
    public final String getDescription()
    {
        Object obj = description;
        String s;
        if(!(obj instanceof String))
        {
            s = ((i)obj).b();
            description = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    private DeviceInfoBuilder setDescription(String s) {
        if(s == null) {
            throw new NullPointerException();
        } else {
            bitField0_ = 8 | bitField0_;
            description = s;
            af_();
            return this;
        }
    }

    private DeviceInfoBuilder clearDescription() {
        bitField0_ = -9 & bitField0_;
        description = DeviceInfo.getDefaultInstance().getDescription();
        af_();
        return this;
    }

    private void setDescriptionBytes(i value) {
        bitField0_ = 8 | bitField0_;
        description = value;
        af_();
    }

    @Override
    public final boolean hasSize() {
        return (bitField0_ & 0x10) == 16;
    }

    @Override
    public final long getSize() {
        return size;
    }

    /**
     * Any long is accepted. Passing 0 still sets the bit, so hasSize is true and the field is
     * written even though the value equals the default.
     */
    private DeviceInfoBuilder setSize(long l) {
        bitField0_ = 0x10 | bitField0_;
        size = l;
        af_();
        return this;
    }

    /**
     * -17 clears only 0x10, the size flag.
     */
    private DeviceInfoBuilder clearSize() {
        bitField0_ = -17 & bitField0_;
        size = 0L;
        af_();
        return this;
    }

    @Override
    public final boolean hasPath() {
        return (bitField0_ & 0x20) == 32;
    }

    @Override
    public final String getPath()
    {
        Object obj = path;
        String s;
        if(!(obj instanceof String))
        {
            s = ((i)obj).b();
            path = s;
            return s;
        } else
        {
            return (String)obj;
        }
    }

    private DeviceInfoBuilder setPath(String s) {
        if(s == null) {
            throw new NullPointerException();
        } else {
            bitField0_ = 0x20 | bitField0_;
            path = s;
            af_();
            return this;
        }
    }

    private DeviceInfoBuilder clearPath() {
        bitField0_ = -33 & bitField0_;
        path = DeviceInfo.getDefaultInstance().getPath();
        af_();
        return this;
    }

    private void setPathBytes(i value) {
        bitField0_ = 0x20 | bitField0_;
        path = value;
        af_();
    }

    @Override
    public final boolean hasCreatedTime() {
        return (bitField0_ & 0x40) == 64;
    }

    @Override
    public final long getCreatedTime() {
        return createdTime;
    }

    private DeviceInfoBuilder setCreatedTime(long l) {
        bitField0_ = 0x40 | bitField0_;
        createdTime = l;
        af_();
        return this;
    }

    /**
     * -65 clears only 0x40, the createdTime flag.
     */
    private DeviceInfoBuilder clearCreatedTime() {
        bitField0_ = -65 & bitField0_;
        createdTime = 0L;
        af_();
        return this;
    }

    @Override
    public final boolean hasModifiedTime() {
        return (bitField0_ & 0x80) == 128;
    }

    @Override
    public final long getModifiedTime() {
        return modifiedTime;
    }

    private DeviceInfoBuilder setModifiedTime(long l) {
        bitField0_ = 0x80 | bitField0_;
        modifiedTime = l;
        af_();
        return this;
    }

    /**
     * -129 clears only 0x80, the modifiedTime flag.
     */
    private DeviceInfoBuilder clearModifiedTime() {
        bitField0_ = -129 & bitField0_;
        modifiedTime = 0L;
        af_();
        return this;
    }

    @Override
    public final boolean hasVersion() {
        return (bitField0_ & 0x100) == 256;
    }

    @Override
    public final int getVersion() {
        return version;
    }

    private DeviceInfoBuilder setVersion(int value) {
        bitField0_ = 0x100 | bitField0_;
        version = value;
        af_();
        return this;
    }

    /**
     * -257 clears 0x100, the highest bit this builder uses.
     */
    private DeviceInfoBuilder clearVersion() {
        bitField0_ = -257 & bitField0_;
        version = 0;
        af_();
        return this;
    }

    /**
     * Presence bits with the same layout as DeviceInfo.bitField0_; buildPartial copies the set
     * bits across.
     */
    private int bitField0_;
    private long size;
    private long createdTime;
    private long modifiedTime;
    private int version;
    /**
     * Text fields start as empty strings and may later hold an i from mergeFrom(m, df) or from a
     * set*Bytes call.
     */
    private Object name = "";
    private Object title = "";
    private Object owner = "";
    private Object description = "";
    private Object path = "";

}

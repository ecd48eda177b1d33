/*
 * Holds the nine values of one device record (four text fields, a path, a size, two long
 * timestamps and an int version) and turns them into serialized output field by field. Instances
 * come from DeviceInfoBuilder, which copies its values and presence bits into a new object, and
 * every parseFrom variant runs a fresh builder over the input and finishes with buildParsedFrom.
 * Presence is tracked in bitField0_, and the has* methods, the size computation and the writer all
 * test the same bit for a given field. Text fields hold either a String or an i and are converted
 * lazily to whichever form is asked for, while the serialized size is computed once and cached.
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

final public class DeviceInfo
    extends dk
    implements DeviceInfoOrBuilder2
{

    /**
     * The writer and size code use these same numbers as literals; each number n pairs with
     * presence bit 1 << (n - 1), so SIZE 5 uses bit 0x10 and VERSION 9 uses 0x100.
     */
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int OWNER_FIELD_NUMBER = 3;
    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    public static final int SIZE_FIELD_NUMBER = 5;
    public static final int PATH_FIELD_NUMBER = 6;
    public static final int CREATED_TIME_FIELD_NUMBER = 7;
    public static final int MODIFIED_TIME_FIELD_NUMBER = 8;
    public static final int VERSION_FIELD_NUMBER = 9;

    private static final long serialVersionUID = 0L;

    /**
     * Shared empty message returned by getDefaultInstance, H() and I(). It is built with the
     * no-argument constructor, so bitField0_ stays 0 and every has* method reports false.
     */
    private static final DeviceInfo defaultInstance = new DeviceInfo();

    static 
    {
        // Gives the default instance empty strings and zeros, so its getters return those values
        // rather than null.
        defaultInstance.name = "";
        defaultInstance.title = "";
        defaultInstance.owner = "";
        defaultInstance.description = "";
        defaultInstance.size = 0L;
        defaultInstance.path = "";
        defaultInstance.createdTime = 0L;
        defaultInstance.modifiedTime = 0L;
        defaultInstance.version = 0;
    }

    /**
     * Called by DeviceInfoBuilder.buildPartial, which fills the fields and bitField0_ after this
     * returns; the byte argument only selects the private overload.
     */
    DeviceInfo(DeviceInfoBuilder builder) {
        this(builder, (byte) 0);
    }

    /**
     * D() and F() return a new builder already holding this message's set fields, while E() and
     * G() return an empty one.
     */
    @Override
    public final ew D() {
        return toBuilder();
    }

    @Override
    public final ew E() {
        return DeviceInfoBuilder.create();
    }

    @Override
    public final ey F() {
        return toBuilder();
    }

    @Override
    public final ey G() {
        return DeviceInfoBuilder.create();
    }

    @Override
    public final ex H() {
        return defaultInstance;
    }

    @Override
    public final ev I() {
        return defaultInstance;
    }

    /**
     * Creates a builder linked to parent, the same as createBuilder(parent).
     */
    @Override
    protected final ew a(dp parent) {
        return new DeviceInfoBuilder(parent);
    }

    private DeviceInfo(DeviceInfoBuilder builder, byte unused) {
        super(builder);
    }

    private DeviceInfo() {
    }

    public static DeviceInfo getDefaultInstance() {
        return defaultInstance;
    }

    private static DeviceInfo getDefault() {
        return defaultInstance;
    }

    public static final cj getDescriptor() {
        return DefaultRuleSet.deviceInfoDescriptor;
    }

    @Override
    protected final dv g() {
        return DefaultRuleSet.deviceInfoFieldAccessorTable;
    }

    @Override
    public final boolean hasName() {
        // Bit 0x1 is set by the builder when name was assigned or parsed, even if the value is the
        // empty string.
        return(bitField0_ & 1) == 1;
    }

    @Override
    public final String getName() {
        // name holds either a String or an i. A String is returned as is. Otherwise the bytes are
        // decoded with b(), and the decoded text replaces the stored bytes only when ep.a(bytes)
        // is true; in the other case every call decodes again.
        Object obj = name;
        if (obj instanceof String)
            return (String)obj;
        i bytes = (i)obj;
        String s = bytes.b();
        if (ep.a(bytes))
            name = s;
        return s;
    }

    /**
     * Reverse of getName: a stored String is converted with i.a and the result replaces it, so
     * later calls from the writer and size code reuse the same bytes. After this runs, getName
     * sees an i and decodes it.
     */
    private i getNameBytes() {
        Object obj = name;
        if (obj instanceof String) {
            i bytes = i.a((String)obj);
            name = bytes;
            return bytes;
        } else {
            return (i)obj;
        }
    }

    @Override
    public final boolean hasTitle() {
        return(bitField0_ & 2) == 2;
    }

    @Override
    public final String getTitle() {
        // Same String-or-bytes handling as getName, applied to title; the matching getters for
        // owner, description and path below work the same way.
        Object obj = title;
        if (obj instanceof String)
            return (String)obj;
        i bytes = (i)obj;
        String s = bytes.b();
        if (ep.a(bytes))
            title = s;
        return s;
    }

    private i getTitleBytes() {
        Object obj = title;
        if (obj instanceof String) {
            i bytes = i.a((String)obj);
            title = bytes;
            return bytes;
        } else {
            return (i)obj;
        }
    }

    @Override
    public final boolean hasOwner() {
        return(bitField0_ & 4) == 4;
    }

    @Override
    public final String getOwner() {
        Object obj = owner;
        if (obj instanceof String)
            return (String)obj;
        i bytes = (i)obj;
        String s = bytes.b();
        if (ep.a(bytes))
            owner = s;
        return s;
    }

    private i getOwnerBytes() {
        Object obj = owner;
        if (obj instanceof String) {
            i bytes = i.a((String)obj);
            owner = bytes;
            return bytes;
        } else {
            return (i)obj;
        }
    }

    @Override
    public final boolean hasDescription() {
        return(bitField0_ & 8) == 8;
    }

    @Override
    public final String getDescription() {
        Object obj = description;
        if (obj instanceof String)
            return (String)obj;
        i bytes = (i)obj;
        String s = bytes.b();
        if (ep.a(bytes))
            description = s;
        return s;
    }

    private i getDescriptionBytes() {
        Object obj = description;
        if (obj instanceof String) {
            i bytes = i.a((String)obj);
            description = bytes;
            return bytes;
        } else {
            return (i)obj;
        }
    }

    @Override
    public final boolean hasSize() {
        // 0x10 is the presence flag for field 5; it is tested against 16 because the masked value
        // is either 0 or 0x10.
        return(bitField0_ & 0x10) == 16;
    }

    @Override
    public final long getSize() {
        return size;
    }

    @Override
    public final boolean hasPath() {
        return(bitField0_ & 0x20) == 32;
    }

    @Override
    public final String getPath() {
        Object obj = path;
        if (obj instanceof String)
            return (String)obj;
        i bytes = (i)obj;
        String s = bytes.b();
        if (ep.a(bytes))
            path = s;
        return s;
    }

    private i getPathBytes() {
        Object obj = path;
        if (obj instanceof String) {
            i bytes = i.a((String)obj);
            path = bytes;
            return bytes;
        } else {
            return (i)obj;
        }
    }

    @Override
    public final boolean hasCreatedTime() {
        return(bitField0_ & 0x40) == 64;
    }

    @Override
    public final long getCreatedTime() {
        return createdTime;
    }

    @Override
    public final boolean hasModifiedTime() {
        return(bitField0_ & 0x80) == 128;
    }

    @Override
    public final long getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public final boolean hasVersion() {
        return(bitField0_ & 0x100) == 256;
    }

    @Override
    public final int getVersion() {
        return version;
    }

    /**
     * Resets each value to the defaults the static block gives the default instance; bitField0_ is
     * left as it is, so the has* results do not change.
     */
    private void initFields() {
        name = "";
        title = "";
        owner = "";
        description = "";
        size = 0L;
        path = "";
        createdTime = 0L;
        modifiedTime = 0L;
        version = 0;
    }

    /**
     * Returns true and stores 1 in memoizedIsInitialized, so later calls return from the cached
     * branch. The builder's build, buildParsed and buildParsedFrom depend on this result.
     */
    @Override
    public final boolean a() {
        byte initialized = memoizedIsInitialized;
        if (initialized != -1)
            return initialized == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(n output)
        throws IOException
    {
        // Calls b() first so memoizedSerializedSize is filled in before any bytes are written.
        b();
        // Fields are written in field-number order and only when their bit is set. A field whose
        // bit is set but whose value equals the default, such as size 0, is still written.
        if((bitField0_ & 1) == 1)
            output.a(1, getNameBytes());
        if((bitField0_ & 2) == 2)
            output.a(2, getTitleBytes());
        if((bitField0_ & 4) == 4)
            output.a(3, getOwnerBytes());
        if((bitField0_ & 8) == 8)
            output.a(4, getDescriptionBytes());
        if((bitField0_ & 0x10) == 16)
            output.b(5, size);
        if((bitField0_ & 0x20) == 32)
            output.a(6, getPathBytes());
        if((bitField0_ & 0x40) == 64)
            output.b(7, createdTime);
        if((bitField0_ & 0x80) == 128)
            output.b(8, modifiedTime);
        if((bitField0_ & 0x100) == 256)
            output.a(9, version);
        // The value returned by b_() is written after all known fields.
        b_().a(output);
    }

    @Override
    public final int b() {
        // A value of -1 means the size has not been computed yet. The first call adds up each
        // present field's encoded size, stores the total and never recomputes it. For example, a
        // message with only size set yields n.e(5, size) plus b_().b().
        int i = memoizedSerializedSize;
        if(i != -1)
        {
            return i;
        } else
        {
            i = 0;
            if((bitField0_ & 1) == 1)
                i += n.c(1, getNameBytes());
            if((bitField0_ & 2) == 2)
                i += n.c(2, getTitleBytes());
            if((bitField0_ & 4) == 4)
                i += n.c(3, getOwnerBytes());
            if((bitField0_ & 8) == 8)
                i += n.c(4, getDescriptionBytes());
            if((bitField0_ & 0x10) == 16)
                i += n.e(5, size);
            if((bitField0_ & 0x20) == 32)
                i += n.c(6, getPathBytes());
            if((bitField0_ & 0x40) == 64)
                i += n.e(7, createdTime);
            if((bitField0_ & 0x80) == 128)
                i += n.e(8, modifiedTime);
            if((bitField0_ & 0x100) == 256)
                i += n.d(9, version);
            i += b_().b();
            memoizedSerializedSize = i;
            return i;
        }
    }

    @Override
    protected final Object B() {
        return super.B();
    }

    private static DeviceInfo parseFrom(i bytes)
        throws es
    {
        // Every parseFrom overload creates a fresh builder, merges the input into it and passes it
        // to buildParsedFrom, which builds the message and runs the a() check. The cast narrows
        // the result of the builder's a(...) call.
        return DeviceInfoBuilder.buildParsedFrom((DeviceInfoBuilder) DeviceInfoBuilder.create().a(bytes));
    }

    private static DeviceInfo parseFrom(i bytes, df registry)
        throws es
    {
        return DeviceInfoBuilder.buildParsedFrom((DeviceInfoBuilder) DeviceInfoBuilder.create().a(bytes, registry));
    }

    private static DeviceInfo parseFrom(byte data[])
        throws es
    {
        return DeviceInfoBuilder.buildParsedFrom((DeviceInfoBuilder) DeviceInfoBuilder.create().a(data));
    }

    private static DeviceInfo parseFrom(byte data[], df registry)
        throws es
    {
        return DeviceInfoBuilder.buildParsedFrom((DeviceInfoBuilder) DeviceInfoBuilder.create().a(data, registry));
    }

    private static DeviceInfo parseFrom(InputStream inputstream)
        throws es
    {
        return DeviceInfoBuilder.buildParsedFrom((DeviceInfoBuilder) DeviceInfoBuilder.create().a(inputstream));
    }

    private static DeviceInfo parseFrom(InputStream inputstream, df registry)
        throws es
    {
        return DeviceInfoBuilder.buildParsedFrom((DeviceInfoBuilder) DeviceInfoBuilder.create().a(inputstream, registry));
    }

    // Returns null when the stream holds no further message
    private static DeviceInfo parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        DeviceInfoBuilder builder = DeviceInfoBuilder.create();
        // A false result from b(inputstream) means no message was read, which is why null is
        // returned.
        return builder.b(inputstream) ? DeviceInfoBuilder.buildParsedFrom(builder) : null;
    }

    private static DeviceInfo parseDelimitedFrom(InputStream inputstream, df registry)
        throws IOException
    {
        DeviceInfoBuilder builder = DeviceInfoBuilder.create();
        return builder.b(inputstream, registry) ? DeviceInfoBuilder.buildParsedFrom(builder) : null;
    }

    private static DeviceInfo parseFrom(m input)
        throws es
    {
        return DeviceInfoBuilder.buildParsedFrom((DeviceInfoBuilder) DeviceInfoBuilder.create().a(input));
    }

    private static DeviceInfo parseFrom(m input, df registry)
        throws es
    {
        // This overload calls the typed mergeFrom(m, df) directly, so no cast is needed.
        return DeviceInfoBuilder.buildParsedFrom(DeviceInfoBuilder.create().mergeFrom(input, registry));
    }

    private static DeviceInfoBuilder newBuilder() {
        return DeviceInfoBuilder.create();
    }

    private static DeviceInfoBuilder newBuilderForType() {
        return DeviceInfoBuilder.create();
    }

    private static DeviceInfoBuilder newBuilder(DeviceInfo deviceinfo) {
        // Starts from an empty builder and copies in only the fields whose bits are set in
        // deviceinfo.
        return DeviceInfoBuilder.create().mergeFrom(deviceinfo);
    }

    private DeviceInfoBuilder toBuilder() {
        return DeviceInfoBuilder.create().mergeFrom(this);
    }

    private static DeviceInfoBuilder createBuilder(dp parent) {
        return new DeviceInfoBuilder(parent);
    }

    /**
     * Bit n-1 marks field n as present: name 0x1, title 0x2, owner 0x4, description 0x8, size
     * 0x10, path 0x20, createdTime 0x40, modifiedTime 0x80, version 0x100. For example, with only
     * name and size set the value is 0x11 (17).
     */
    int bitField0_;
    /**
     * Each text field holds either a String or an i, and the getters and *Bytes methods swap
     * between the two forms in place.
     */
    Object name;
    Object title;
    Object owner;
    Object description;
    long size;
    Object path;
    long createdTime;
    long modifiedTime;
    int version;
    /**
     * Holds -1 until a() runs and 1 afterwards.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds -1 until b() first computes the size.
     */
    private int memoizedSerializedSize = -1;

}

/*
 * Holds one record of nine numbered fields: eight text fields and one int at field 3, with
 * presence tracked per field in the bits of bitField0. Each text field is stored as an Object that
 * is either a String or an i value, and it switches form when read: the String getters turn an i
 * into a String, and the private byte getters turn a String into an i. The message is valid only
 * once fields 1, 3, 4 and 5 are present. Serialization first runs b() to get the cached size and
 * then a(n), which writes the present fields in ascending number order. SyncMessageBuilder
 * creates, parses and copies instances.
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

/**
 * Instances are built by SyncMessageBuilder or are the single DEFAULT_INSTANCE; this class only
 * reads bitField0 and never sets a presence bit.
 */
public final class SyncMessage extends dk implements SyncMessageOrBuilder
{
    private static final long serialVersionUID = 0L;
    /**
     * Three states: -1 means not yet checked, 0 means a required field is missing, and 1 means all
     * required fields are present; a() fills it in on its first call.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; b() stores the summed size here on first use and returns it on
     * every later call without rechecking the fields.
     */
    private int memoizedSerializedSize;
    /**
     * Assigned once in the static block at the end of the class, with every text field set to ""
     * and fieldThree set to 0.
     */
    private static final SyncMessage DEFAULT_INSTANCE;
    public static final int FIELD_NUMBER_ONE = 1;
    /**
     * Holds either a String or an i; the getter and the byte getter for this field each replace
     * the stored value with the other form, so code that reads it directly must handle both types.
     */
    Object fieldOne;
    public static final int FIELD_NUMBER_TWO = 2;
    Object fieldTwo;
    public static final int FIELD_NUMBER_THREE = 3;
    /**
     * The only field kept as a plain int, so it has no form conversion; presence comes from bit
     * 0x4 and not from whether the value is zero.
     */
    int fieldThree;
    public static final int FIELD_NUMBER_FOUR = 4;
    Object fieldFour;
    public static final int FIELD_NUMBER_FIVE = 5;
    Object fieldFive;
    public static final int FIELD_NUMBER_SIX = 6;
    Object fieldSix;
    public static final int FIELD_NUMBER_SEVEN = 7;
    Object fieldSeven;
    public static final int FIELD_NUMBER_EIGHT = 8;
    Object fieldEight;
    public static final int FIELD_NUMBER_NINE = 9;
    Object fieldNine;
    /**
     * Presence bits, one per field in field order: 0x1 for field 1 through 0x100 for field 9, so
     * field k uses bit 1 << (k - 1); for example, 0x5 means only fields 1 and 3 are present.
     */
    int bitField0;
    
    /**
     * Returns a builder initialized from this message.
     */
    @Override
    public final ew D()
    {
        // Returns a copy-based builder, so changes to the returned builder do not alter this
        // message.
        return this.toBuilder();
    }
    
    /**
     * Returns a new empty builder.
     */
    @Override
    public final ew E()
    {
        // Returns a fresh builder with no data from this message, unlike D() and F().
        return SyncMessageBuilder.create();
    }
    
    /**
     * Returns a builder initialized from this message.
     */
    @Override
    public final ey F()
    {
        return this.toBuilder();
    }
    
    /**
     * Returns a new empty builder.
     */
    @Override
    public final ey G()
    {
        return SyncMessageBuilder.create();
    }
    
    /**
     * Returns the default instance.
     */
    @Override
    public final ex H()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Returns the default instance.
     */
    @Override
    public final ev I()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Creates a builder attached to the given parent.
     */
    @Override
    protected final ew a(final dp parent) {
        return new SyncMessageBuilder(parent);
    }
    
    SyncMessage(final SyncMessageBuilder builder) {
        // Forwards with a placeholder byte to the private constructor, which also resets both memo
        // fields.
        this(builder, (byte) 0);
    }
    
    private SyncMessage(final SyncMessageBuilder builder, final byte unused) {
        super(builder);
        // Both caches start at -1 so the first calls to a() and b() compute their values from the
        // fields that the builder supplied.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Used only for the default instance.
     */
    private SyncMessage() {
        // This path does not go through a builder, so the static block must set the field values
        // after this runs.
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    public static SyncMessage getDefaultInstance() {
        return SyncMessage.DEFAULT_INSTANCE;
    }
    
    private static SyncMessage getDefaultInstanceInternal() {
        return SyncMessage.DEFAULT_INSTANCE;
    }
    
    /**
     * Returns the descriptor of this message type.
     */
    public static final cj getDescriptor() {
        return SyncMessageProto.syncMessageDescriptor;
    }
    
    /**
     * Returns the field accessor table of this message type.
     */
    @Override
    protected final dv g() {
        return SyncMessageProto.syncMessageFieldAccessorTable;
    }
    
    @Override
    public final boolean hasFieldOne() {
        // Reports only the presence bit; a field can hold "" and still count as present if its bit
        // is set.
        return (this.bitField0 & 0x1) == 0x1;
    }
    
    @Override
    public final String getFieldOne() {
        // A stored String is returned at once; otherwise the stored i is converted through its b()
        // method.
        final Object object = this.fieldOne;
        if (object instanceof String) {
            return (String)object;
        }
        final i byteString = (i)object;
        final String string = byteString.b();
        // The converted String replaces the stored i only when ep.a accepts that value; if it does
        // not, each later call converts again and the i form stays stored.
        if (ep.a(byteString)) {
            this.fieldOne = string;
        }
        return string;
    }
    
    /**
     * Mirrors getFieldOne in reverse: a stored String is turned into an i by i.a and cached in its
     * place, so that a() and b() both get the same stored object on later calls.
     */
    private i getFieldOneBytes() {
        final Object object = this.fieldOne;
        i byteString;
        if (object instanceof String) {
            byteString = i.a((String)object);
            this.fieldOne = byteString;
        }
        else {
            byteString = (i)object;
        }
        return byteString;
    }
    
    @Override
    public final boolean hasFieldTwo() {
        return (this.bitField0 & 0x2) == 0x2;
    }
    
    @Override
    public final String getFieldTwo() {
        final Object object = this.fieldTwo;
        if (object instanceof String) {
            return (String)object;
        }
        final i byteString = (i)object;
        final String string = byteString.b();
        if (ep.a(byteString)) {
            this.fieldTwo = string;
        }
        return string;
    }
    
    private i getFieldTwoBytes() {
        final Object object = this.fieldTwo;
        i byteString;
        if (object instanceof String) {
            byteString = i.a((String)object);
            this.fieldTwo = byteString;
        }
        else {
            byteString = (i)object;
        }
        return byteString;
    }
    
    @Override
    public final boolean hasFieldThree() {
        // Field 3 uses bit 0x4; the int value itself says nothing about presence, since the
        // default 0 can also be a set value.
        return (this.bitField0 & 0x4) == 0x4;
    }
    
    @Override
    public final int getFieldThree() {
        return this.fieldThree;
    }
    
    @Override
    public final boolean hasFieldFour() {
        return (this.bitField0 & 0x8) == 0x8;
    }
    
    @Override
    public final String getFieldFour() {
        final Object object = this.fieldFour;
        if (object instanceof String) {
            return (String)object;
        }
        final i byteString = (i)object;
        final String string = byteString.b();
        if (ep.a(byteString)) {
            this.fieldFour = string;
        }
        return string;
    }
    
    private i getFieldFourBytes() {
        final Object object = this.fieldFour;
        i byteString;
        if (object instanceof String) {
            byteString = i.a((String)object);
            this.fieldFour = byteString;
        }
        else {
            byteString = (i)object;
        }
        return byteString;
    }
    
    @Override
    public final boolean hasFieldFive() {
        // Field 5 uses bit 0x10 (16), the fifth bit, which matches the pattern 1 << (5 - 1).
        return (this.bitField0 & 0x10) == 0x10;
    }
    
    @Override
    public final String getFieldFive() {
        final Object object = this.fieldFive;
        if (object instanceof String) {
            return (String)object;
        }
        final i byteString = (i)object;
        final String string = byteString.b();
        if (ep.a(byteString)) {
            this.fieldFive = string;
        }
        return string;
    }
    
    private i getFieldFiveBytes() {
        final Object object = this.fieldFive;
        i byteString;
        if (object instanceof String) {
            byteString = i.a((String)object);
            this.fieldFive = byteString;
        }
        else {
            byteString = (i)object;
        }
        return byteString;
    }
    
    @Override
    public final boolean hasFieldSix() {
        return (this.bitField0 & 0x20) == 0x20;
    }
    
    @Override
    public final String getFieldSix() {
        final Object object = this.fieldSix;
        if (object instanceof String) {
            return (String)object;
        }
        final i byteString = (i)object;
        final String string = byteString.b();
        if (ep.a(byteString)) {
            this.fieldSix = string;
        }
        return string;
    }
    
    private i getFieldSixBytes() {
        final Object object = this.fieldSix;
        i byteString;
        if (object instanceof String) {
            byteString = i.a((String)object);
            this.fieldSix = byteString;
        }
        else {
            byteString = (i)object;
        }
        return byteString;
    }
    
    @Override
    public final boolean hasFieldSeven() {
        return (this.bitField0 & 0x40) == 0x40;
    }
    
    @Override
    public final String getFieldSeven() {
        final Object object = this.fieldSeven;
        if (object instanceof String) {
            return (String)object;
        }
        final i byteString = (i)object;
        final String string = byteString.b();
        if (ep.a(byteString)) {
            this.fieldSeven = string;
        }
        return string;
    }
    
    private i getFieldSevenBytes() {
        final Object object = this.fieldSeven;
        i byteString;
        if (object instanceof String) {
            byteString = i.a((String)object);
            this.fieldSeven = byteString;
        }
        else {
            byteString = (i)object;
        }
        return byteString;
    }
    
    @Override
    public final boolean hasFieldEight() {
        return (this.bitField0 & 0x80) == 0x80;
    }
    
    @Override
    public final String getFieldEight() {
        final Object object = this.fieldEight;
        if (object instanceof String) {
            return (String)object;
        }
        final i byteString = (i)object;
        final String string = byteString.b();
        if (ep.a(byteString)) {
            this.fieldEight = string;
        }
        return string;
    }
    
    private i getFieldEightBytes() {
        final Object object = this.fieldEight;
        i byteString;
        if (object instanceof String) {
            byteString = i.a((String)object);
            this.fieldEight = byteString;
        }
        else {
            byteString = (i)object;
        }
        return byteString;
    }
    
    @Override
    public final boolean hasFieldNine() {
        // Field 9 uses bit 0x100 (256), the highest bit in use, so bitField0 needs only nine low
        // bits.
        return (this.bitField0 & 0x100) == 0x100;
    }
    
    @Override
    public final String getFieldNine() {
        final Object object = this.fieldNine;
        if (object instanceof String) {
            return (String)object;
        }
        final i byteString = (i)object;
        final String string = byteString.b();
        if (ep.a(byteString)) {
            this.fieldNine = string;
        }
        return string;
    }
    
    private i getFieldNineBytes() {
        final Object object = this.fieldNine;
        i byteString;
        if (object instanceof String) {
            byteString = i.a((String)object);
            this.fieldNine = byteString;
        }
        else {
            byteString = (i)object;
        }
        return byteString;
    }
    
    /**
     * Resets every value to its default but leaves bitField0 unchanged, so any presence bits that
     * were set before stay set.
     */
    private void clearFields() {
        this.fieldOne = "";
        this.fieldTwo = "";
        this.fieldThree = 0;
        this.fieldFour = "";
        this.fieldFive = "";
        this.fieldSix = "";
        this.fieldSeven = "";
        this.fieldEight = "";
        this.fieldNine = "";
    }
    
    /**
     * Checks that all required fields are set; the result is cached.
     */
    @Override
    public final boolean a() {
        // A cached answer returns at once, so the required-field checks below run at most once for
        // each instance.
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Fields 1, 3, 4 and 5 are the required ones; fields 2 and 6 to 9 may be absent. The first
        // missing field stores 0 and ends the check; for example, bitField0 = 0x1D (fields 1, 3, 4
        // and 5) passes.
        if (!this.hasFieldOne()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasFieldThree()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasFieldFour()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasFieldFive()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    /**
     * Writes all set fields and the unknown fields to the output.
     */
    @Override
    public final void a(final n codedOutputStream) throws IOException {
        // Calling b() first fills memoizedSerializedSize and converts every present text field to
        // its i form, so the byte getters below reuse those cached objects.
        this.b();
        // Each present field is written with its field number, in ascending order from 1 to 9;
        // absent fields produce no output, even if a value is stored.
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.a(1, this.getFieldOneBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.a(2, this.getFieldTwoBytes());
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            codedOutputStream.a(3, this.fieldThree);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            codedOutputStream.a(4, this.getFieldFourBytes());
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            codedOutputStream.a(5, this.getFieldFiveBytes());
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            codedOutputStream.a(6, this.getFieldSixBytes());
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            codedOutputStream.a(7, this.getFieldSevenBytes());
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            codedOutputStream.a(8, this.getFieldEightBytes());
        }
        if ((this.bitField0 & 0x100) == 0x100) {
            codedOutputStream.a(9, this.getFieldNineBytes());
        }
        // The value from b_() is written last, after all nine numbered fields, and b() includes
        // its size as well.
        this.b_().a(codedOutputStream);
    }
    
    /**
     * Returns the serialized size; the result is cached.
     */
    @Override
    public final int b() {
        // A cached size returns at once; because nothing shown resets it, the cache assumes the
        // fields do not change after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Adds one term for each present field; for example, with bitField0 = 0x5 the sum is
        // n.c(1, field one bytes) plus n.d(3, fieldThree).
        if ((this.bitField0 & 0x1) == 0x1) {
            size += n.c(1, this.getFieldOneBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size += n.c(2, this.getFieldTwoBytes());
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            // The int field is sized by n.d, while every text field goes through n.c on its i
            // form.
            size += n.d(3, this.fieldThree);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            size += n.c(4, this.getFieldFourBytes());
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            size += n.c(5, this.getFieldFiveBytes());
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            size += n.c(6, this.getFieldSixBytes());
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            size += n.c(7, this.getFieldSevenBytes());
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            size += n.c(8, this.getFieldEightBytes());
        }
        if ((this.bitField0 & 0x100) == 0x100) {
            size += n.c(9, this.getFieldNineBytes());
        }
        // The size from b_() is added after the numbered fields, and this total is the value that
        // is cached and returned.
        final int n2 = size + this.b_().b();
        this.memoizedSerializedSize = n2;
        return n2;
    }
    
    @Override
    protected final Object B() {
        return super.B();
    }
    
    private static SyncMessage parseFrom(final i data) throws es {
        // Each parseFrom overload follows the same three steps: create an empty builder, feed it
        // the input through one of the builder's a overloads, and finish with buildParsed. The
        // cast is needed because a returns a wider type.
        return ((SyncMessageBuilder)SyncMessageBuilder.create().a(data)).buildParsed();
    }
    
    private static SyncMessage parseFrom(final i data, final df extensionRegistryLite) throws es {
        return ((SyncMessageBuilder)SyncMessageBuilder.create().a(data, extensionRegistryLite)).buildParsed();
    }
    
    private static SyncMessage parseFrom(final byte[] array) throws es {
        return ((SyncMessageBuilder)SyncMessageBuilder.create().a(array)).buildParsed();
    }
    
    private static SyncMessage parseFrom(final byte[] array, final df extensionRegistryLite) throws es {
        return ((SyncMessageBuilder)SyncMessageBuilder.create().a(array, extensionRegistryLite)).buildParsed();
    }
    
    private static SyncMessage parseFrom(final InputStream inputStream) throws es {
        return ((SyncMessageBuilder)SyncMessageBuilder.create().a(inputStream)).buildParsed();
    }
    
    private static SyncMessage parseFrom(final InputStream inputStream, final df extensionRegistryLite) throws es {
        return ((SyncMessageBuilder)SyncMessageBuilder.create().a(inputStream, extensionRegistryLite)).buildParsed();
    }
    
    private static SyncMessage parseDelimitedFrom(final InputStream inputStream) throws IOException {
        final SyncMessageBuilder syncMessageBuilder = SyncMessageBuilder.create();
        // When b reports false, nothing is built and the method returns null.
        if (syncMessageBuilder.b(inputStream)) {
            return syncMessageBuilder.buildParsed();
        }
        return null;
    }
    
    private static SyncMessage parseDelimitedFrom(final InputStream inputStream, final df extensionRegistryLite) throws IOException {
        final SyncMessageBuilder syncMessageBuilder = SyncMessageBuilder.create();
        if (syncMessageBuilder.b(inputStream, extensionRegistryLite)) {
            return syncMessageBuilder.buildParsed();
        }
        return null;
    }
    
    private static SyncMessage parseFrom(final m codedInputStream) throws es {
        return ((SyncMessageBuilder)SyncMessageBuilder.create().a(codedInputStream)).buildParsed();
    }
    
    private static SyncMessage parseFrom(final m codedInputStream, final df extensionRegistryLite) throws es {
        // Unlike the other overloads, this one reads through e, and its result needs no cast
        // before buildParsed.
        return SyncMessageBuilder.create().e(codedInputStream, extensionRegistryLite).buildParsed();
    }
    
    public static SyncMessageBuilder newBuilder() {
        return SyncMessageBuilder.create();
    }
    
    private static SyncMessageBuilder newBuilderInternal() {
        return SyncMessageBuilder.create();
    }
    
    private static SyncMessageBuilder newBuilderFrom(final SyncMessage syncMessage) {
        // Produces a builder that starts from the given message's contents, the same way toBuilder
        // does for this instance.
        return SyncMessageBuilder.create().mergeFrom(syncMessage);
    }
    
    private SyncMessageBuilder toBuilder() {
        // Serves D() and F(); the merge copies this message into a new builder instead of sharing
        // it.
        return SyncMessageBuilder.create().mergeFrom(this);
    }
    
    private static SyncMessageBuilder newBuilderWithParent(final dp parent) {
        return new SyncMessageBuilder(parent);
    }
    
    static {
        // No presence bits are set here, so a() on the default instance returns false, because
        // field 1 is missing.
        DEFAULT_INSTANCE = new SyncMessage();
        SyncMessage.DEFAULT_INSTANCE.fieldOne = "";
        SyncMessage.DEFAULT_INSTANCE.fieldTwo = "";
        SyncMessage.DEFAULT_INSTANCE.fieldThree = 0;
        SyncMessage.DEFAULT_INSTANCE.fieldFour = "";
        SyncMessage.DEFAULT_INSTANCE.fieldFive = "";
        SyncMessage.DEFAULT_INSTANCE.fieldSix = "";
        SyncMessage.DEFAULT_INSTANCE.fieldSeven = "";
        SyncMessage.DEFAULT_INSTANCE.fieldEight = "";
        SyncMessage.DEFAULT_INSTANCE.fieldNine = "";
    }
}

/*
 * PageInfo is an immutable record of twelve numbered fields: five text fields, six long fields and
 * one int field, each with a presence bit in bitField0. Text fields are stored as Object and
 * switch lazily between a String and an i value, depending on whether a getter or the writer
 * touched them last. Writing calls b() first, which computes the byte size once and caches it,
 * then writes each present field in field-number order and finally hands off to b_(). Instances
 * come only from PageInfoBuilder, directly or through the parse methods, or from the shared
 * all-empty DEFAULT_INSTANCE.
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

public final class PageInfo extends dk implements DeviceInfoOrBuilder {

    // Protocol field numbers
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 2;
    public static final int AUTHOR_FIELD_NUMBER = 3;
    public static final int SUMMARY_FIELD_NUMBER = 4;
    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    public static final int CATEGORY_FIELD_NUMBER = 6;
    public static final int SIZE_FIELD_NUMBER = 7;
    public static final int COUNT_FIELD_NUMBER = 8;
    public static final int LEVEL_FIELD_NUMBER = 9;
    public static final int OFFSET_FIELD_NUMBER = 10;
    public static final int LIMIT_FIELD_NUMBER = 11;
    public static final int TOTAL_FIELD_NUMBER = 12;

    /**
     * Returns the single shared empty instance built in the static block; its bitField0 is never
     * assigned, so every has* method on it returns false.
     */
    public static PageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static PageInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final cj getDescriptor() {
        return DefaultRuleSet.pageInfoDescriptor;
    }

    @Override
    public final boolean hasTitle() {
        // Field n uses presence bit 1 << (n - 1). For example, title (field 1) is 0x1, level
        // (field 9) is 0x100 and total (field 12) is 0x800.
        return (bitField0 & 0x1) == 0x00001;
    }

    @Override
    public final String getTitle() {
        // If the field already holds a String it is returned as is. Otherwise the i value is
        // converted with b(), and the String is stored back only when ep.a(bs) is true; when it is
        // false, the conversion is repeated on every call. A null field would fail at bs.b() with
        // a NullPointerException, so text fields must never be null.
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        }
        i bs = (i) ref;
        String s = bs.b();
        if (ep.a(bs)) {
            title = s;
        }
        return s;
    }

    @Override
    public final boolean hasUrl() {
        return (bitField0 & 0x00002) == 0x00002;
    }

    @Override
    public final String getUrl() {
        // Same String-or-i caching as getTitle.
        Object ref = url;
        if (ref instanceof String) {
            return (String) ref;
        }
        i bs = (i) ref;
        String s = bs.b();
        if (ep.a(bs)) {
            url = s;
        }
        return s;
    }

    @Override
    public final boolean hasAuthor() {
        return (bitField0 & 0x00004) == 0x00004;
    }

    @Override
    public final String getAuthor() {
        // Same String-or-i caching as getTitle.
        Object ref = author;
        if (ref instanceof String) {
            return (String) ref;
        }
        i bs = (i) ref;
        String s = bs.b();
        if (ep.a(bs)) {
            author = s;
        }
        return s;
    }

    @Override
    public final boolean hasSummary() {
        return (bitField0 & 0x00008) == 0x00008;
    }

    @Override
    public final String getSummary() {
        // Same String-or-i caching as getTitle.
        Object ref = summary;
        if (ref instanceof String) {
            return (String) ref;
        }
        i bs = (i) ref;
        String s = bs.b();
        if (ep.a(bs)) {
            summary = s;
        }
        return s;
    }

    @Override
    public final boolean hasTimestamp() {
        return (bitField0 & 0x00010) == 0x00010;
    }

    @Override
    public final long getTimestamp() {
        // Returns the stored value whether or not the field is present, so 0 can mean either unset
        // or set to 0; check hasTimestamp to tell them apart.
        return timestamp;
    }

    @Override
    public final boolean hasCategory() {
        return (bitField0 & 0x00020) == 0x00020;
    }

    @Override
    public final String getCategory() {
        // Same String-or-i caching as getTitle.
        Object ref = category;
        if (ref instanceof String) {
            return (String) ref;
        }
        i bs = (i) ref;
        String s = bs.b();
        if (ep.a(bs)) {
            category = s;
        }
        return s;
    }

    @Override
    public final boolean hasSize() {
        return (bitField0 & 0x00040) == 0x00040;
    }

    @Override
    public final long getSize() {
        return size;
    }

    @Override
    public final boolean hasCount() {
        return (bitField0 & 0x00080) == 0x00080;
    }

    @Override
    public final long getCount() {
        return count;
    }

    @Override
    public final boolean hasLevel() {
        return (bitField0 & 0x00100) == 0x00100;
    }

    @Override
    public final int getLevel() {
        // Like the long getters, this returns 0 when unset; only hasLevel separates unset from an
        // explicit 0.
        return level;
    }

    @Override
    public final boolean hasOffset() {
        return (bitField0 & 0x00200) == 0x00200;
    }

    @Override
    public final long getOffset() {
        return offset;
    }

    @Override
    public final boolean hasLimit() {
        return (bitField0 & 0x00400) == 0x00400;
    }

    @Override
    public final long getLimit() {
        return limit;
    }

    @Override
    public final boolean hasTotal() {
        return (bitField0 & 0x00800) == 0x00800;
    }

    @Override
    public final long getTotal() {
        return total;
    }

    /**
     * Resets values to "" and 0 but does not touch bitField0, so the has* results stay as they
     * were.
     */
    private void clearFields() {
        title = "";
        url = "";
        author = "";
        summary = "";
        timestamp = 0L;
        category = "";
        size = 0L;
        count = 0L;
        level = 0;
        offset = 0L;
        limit = 0L;
        total = 0L;
    }

    @Override
    public final boolean a() {
        // -1 means not yet computed. The first call stores 1 and returns true, because no field is
        // checked, so every instance counts as initialized.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(n output) throws java.io.IOException {
        // Computing the size first fills memoizedSize. It also switches every present text field
        // to its i form through the get*Bytes helpers, so the writes below reuse that form instead
        // of converting again.
        b();

        if ((bitField0 & 0x00001) == 0x00001) {
            // Only fields whose presence bit is set are written; an unset field writes nothing,
            // even if its value is non-default.
            output.a(1, getTitleBytes());
        }
        if ((bitField0 & 0x00002) == 0x00002) {
            output.a(2, getUrlBytes());
        }
        if ((bitField0 & 0x00004) == 0x00004) {
            output.a(3, getAuthorBytes());
        }
        if ((bitField0 & 0x00008) == 0x00008) {
            output.a(4, getSummaryBytes());
        }
        if ((bitField0 & 0x00010) == 0x00010) {
            // Long fields go through output.b. The int field level goes through output.a at field
            // 9, which matches the sizing calls e and d in b().
            output.b(5, timestamp);
        }
        if ((bitField0 & 0x00020) == 0x00020) {
            output.a(6, getCategoryBytes());
        }
        if ((bitField0 & 0x00040) == 0x00040) {
            output.b(7, size);
        }
        if ((bitField0 & 0x00080) == 0x00080) {
            output.b(8, count);
        }
        if ((bitField0 & 0x00100) == 0x00100) {
            output.a(9, level);
        }
        if ((bitField0 & 0x00200) == 0x00200) {
            output.b(10, offset);
        }
        if ((bitField0 & 0x00400) == 0x00400) {
            output.b(11, limit);
        }
        if ((bitField0 & 0x00800) == 0x00800) {
            output.b(12, total);
        }
        // Data from b_() is written after all known fields, and b() adds b_().b() to the size so
        // the computed size and the written bytes stay in step.
        b_().a(output);
    }

    /**
     * -1 marks "not computed". Nothing shown resets it, so the size found on the first call to b()
     * is returned from then on.
     */
    private int memoizedSize = -1;

    @Override
    public final int b() {
        // This local variable shadows the field size, which is why the size field is read as
        // this.size below.
        int size = memoizedSize;
        if (size != -1) return size;

        // Each present field adds its own byte count from n. For example, with only title and
        // level set, the result is n.c(1, titleBytes) + n.d(9, level) + b_().b().
        size = 0;
        if ((bitField0 & 0x00001) == 0x00001) {
            size += n
                    .c(1, getTitleBytes());
        }
        if ((bitField0 & 0x00002) == 0x00002) {
            size += n
                    .c(2, getUrlBytes());
        }
        if ((bitField0 & 0x00004) == 0x00004) {
            size += n
                    .c(3, getAuthorBytes());
        }
        if ((bitField0 & 0x00008) == 0x00008) {
            size += n
                    .c(4, getSummaryBytes());
        }
        if ((bitField0 & 0x00010) == 0x00010) {
            size += n
                    .e(5, timestamp);
        }
        if ((bitField0 & 0x00020) == 0x00020) {
            size += n
                    .c(6, getCategoryBytes());
        }
        if ((bitField0 & 0x00040) == 0x00040) {
            // this.size is the stored field 7 value, not the running total held in the local
            // variable.
            size += n
                    .e(7, this.size);
        }
        if ((bitField0 & 0x00080) == 0x00080) {
            size += n
                    .e(8, count);
        }
        if ((bitField0 & 0x00100) == 0x00100) {
            size += n
                    .d(9, level);
        }
        if ((bitField0 & 0x00200) == 0x00200) {
            size += n
                    .e(10, offset);
        }
        if ((bitField0 & 0x00400) == 0x00400) {
            size += n
                    .e(11, limit);
        }
        if ((bitField0 & 0x00800) == 0x00800) {
            size += n
                    .e(12, total);
        }
        size += b_().b();
        memoizedSize = size;
        return size;
    }

    @Override
    protected final Object B() {
        return super.B();
    }

    /**
     * Every parse method feeds the input into a fresh builder and returns buildPartial(); any es
     * thrown while reading reaches the caller unchanged.
     */
    private static PageInfo parseFrom(i data)
            throws es {
        return PageInfoBuilder.create().a(data).buildPartial();
    }

    private static PageInfo parseFrom(
            i data,
            df extensionRegistry)
            throws es {
        return PageInfoBuilder.create().a(data, extensionRegistry)
                .buildPartial();
    }

    private static PageInfo parseFrom(byte[] data)
            throws es {
        return PageInfoBuilder.create().a(data).buildPartial();
    }

    private static PageInfo parseFrom(
            byte[] data,
            df extensionRegistry)
            throws es {
        return PageInfoBuilder.create().a(data, extensionRegistry)
                .buildPartial();
    }

    private static PageInfo parseFrom(java.io.InputStream input)
            throws es {
        return PageInfoBuilder.create().a(input)
                .buildPartial();
    }

    private static PageInfo parseFrom(
            java.io.InputStream input,
            df extensionRegistry)
            throws es {
        return PageInfoBuilder.create().a(input, extensionRegistry)
                .buildPartial();
    }

    /**
     * Returns null instead of an instance when builder.b(input) returns false. Callers reading
     * several delimited records must handle null.
     */
    private static PageInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        PageInfoBuilder builder = PageInfoBuilder.create();
        if (builder.b(input)) {
            return builder.buildPartial();
        }
        return null;
    }

    private static PageInfo parseDelimitedFrom(
            java.io.InputStream input,
            df extensionRegistry)
            throws java.io.IOException {
        PageInfoBuilder builder = PageInfoBuilder.create();
        if (builder.b(input, extensionRegistry)) {
            return builder.buildPartial();
        }
        return null;
    }

    private static PageInfo parseFrom(m input)
            throws es {
        return PageInfoBuilder.create().a(input)
                .buildPartial();
    }

    private static PageInfo parseFrom(
            m input,
            df extensionRegistry)
            throws es {
        // With a registry, the m input is passed to the builder's e method rather than a, unlike
        // the other registry overloads.
        return PageInfoBuilder.create().e(input, extensionRegistry)
                .buildPartial();
    }

    public static PageInfoBuilder newBuilder() {
        return PageInfoBuilder.create();
    }

    private static PageInfoBuilder newBuilderInternal() {
        return PageInfoBuilder.create();
    }

    /**
     * Starts a fresh builder and applies a(prototype) to copy the prototype's fields in. The
     * prototype itself is not changed.
     */
    public static PageInfoBuilder newBuilder(PageInfo prototype) {
        return PageInfoBuilder.create().a(prototype);
    }

    private PageInfoBuilder toBuilderInternal() {
        return PageInfoBuilder.create().a(this);
    }

    private static PageInfoBuilder createBuilder(dp parent) {
        return new PageInfoBuilder(parent);
    }

    /**
     * Creates a builder tied to the given parent; createBuilder does the same for callers inside
     * this class.
     */
    @Override
    protected final ew a(dp parent) {
        return new PageInfoBuilder(parent);
    }

    /**
     * The builder passes itself to the dk constructor; field values and bitField0 are set from
     * outside through package access.
     */
    PageInfo(PageInfoBuilder builder) {
        super(builder);
    }

    private PageInfo() {

    }

    private static final PageInfo DEFAULT_INSTANCE;
    private static final long serialVersionUID = 0L;

    static {
        // Assigning "" makes the default's text getters take the String branch at once, so they
        // never reach the i conversion.
        DEFAULT_INSTANCE = new PageInfo();
        DEFAULT_INSTANCE.title = "";
        DEFAULT_INSTANCE.url = "";
        DEFAULT_INSTANCE.author = "";
        DEFAULT_INSTANCE.summary = "";
        DEFAULT_INSTANCE.timestamp = 0L;
        DEFAULT_INSTANCE.category = "";
        DEFAULT_INSTANCE.size = 0L;
        DEFAULT_INSTANCE.count = 0L;
        DEFAULT_INSTANCE.level = 0;
        DEFAULT_INSTANCE.offset = 0L;
        DEFAULT_INSTANCE.limit = 0L;
        DEFAULT_INSTANCE.total = 0L;
    }

    /**
     * Byte cache for a(): -1 means unknown and 1 means initialized.
     */
    private byte memoizedIsInitialized = (byte) -1;

    /**
     * D and F start a builder from this instance's fields; E and G start an empty one.
     */
    @Override
    public final ew D() {
        return toBuilderInternal();
    }

    @Override
    public final ew E() {
        return PageInfoBuilder.create();
    }

    @Override
    public final ey F() {
        return toBuilderInternal();
    }

    @Override
    public final ey G() {
        return PageInfoBuilder.create();
    }

    /**
     * Both accessors return the same shared default, whatever this instance holds.
     */
    @Override
    public final ex H() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ev I() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final dv g() {
        // Accessor table for this message, supplied by DefaultRuleSet alongside the descriptor
        // from getDescriptor.
        return DefaultRuleSet.pageInfoAccessorTable;
    }

    // String fields hold either a String or its byte form
    Object title;
    Object url;
    Object author;
    Object summary;
    long timestamp;
    Object category;
    long size;
    long count;
    int level;
    long offset;
    long limit;
    long total;
    // Presence bits of the optional fields
    int bitField0;

    private i getTitleBytes() {
        // This is the reverse of getTitle: a String is always converted with i.a and stored back,
        // so sizing or writing leaves the field in i form until the next getTitle call switches it
        // back.
        Object ref = title;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            title = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    private i getUrlBytes() {
        // Same String-to-i caching as getTitleBytes.
        Object ref = url;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            url = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    private i getAuthorBytes() {
        // Same String-to-i caching as getTitleBytes.
        Object ref = author;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            author = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    private i getSummaryBytes() {
        // Same String-to-i caching as getTitleBytes.
        Object ref = summary;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            summary = b;
            return b;
        } else {
            return (i) ref;
        }
    }

    private i getCategoryBytes() {
        // Same String-to-i caching as getTitleBytes.
        Object ref = category;
        if (ref instanceof String) {
            i b = i.a((String) ref);
            category = b;
            return b;
        } else {
            return (i) ref;
        }
    }
}

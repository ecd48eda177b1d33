/*
 * Holds up to three nested messages (header, body and footer), each marked present by its own bit
 * in bitField (1, 2 and 4), and exposes them through has and get accessors. Validation, sizing and
 * writing all read those bits: a() requires only the header and caches its answer, b() sums and
 * caches the encoded size, and a(n) calls b() and then writes the present fields in number order.
 * Instances come from BundleBuilder, either through the package constructor or through the static
 * parseFrom family, all of which end in BundleBuilder.buildParsed. A shared default instance, with
 * every field at its type's default and no bits set, answers the default-instance calls.
 */
package com.ixvatra.security.sync.message;

import java.io.IOException;
import java.io.InputStream;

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

/**
 * Message made of a header, a body and a footer.
 */
public final class Bundle2 extends dk implements BundleOrBuilder {
	/**
	 * Delegates with a dummy byte to the private constructor, which hands the builder to the
	 * superclass constructor; no field is assigned in this class on that path.
	 */
	Bundle2(BundleBuilder builder) {
		this(builder, (byte) 0);
	}

	private Bundle2(BundleBuilder builder, byte unused) {
		super(builder);
	}

	/**
	 * Leaves header, body and footer null; the only caller is the static block, which fills them
	 * through initFields right after.
	 */
	private Bundle2() {
	}

	public static final cj getDescriptor() {
		return RuleRegistry.key33;
	}

	/**
	 * Returns the field accessor table.
	 */
	@Override
	protected final dv g() {
		return RuleRegistry.value32;
	}

	/**
	 * Presence bits: 0x1 header, 0x2 body, 0x4 footer. A field can hold a non-null default while
	 * its bit is clear, so presence must be read from the hasX methods, not from the value.
	 */
	int bitField;
	public static final int HEADER_FIELD_NUMBER = 1;
	Header header;

	/**
	 * <code>required Header header = 1;</code>
	 */
	@Override
	public final boolean hasHeader() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	/**
	 * <code>required Header header = 1;</code>
	 */
	@Override
	public final Header getHeader() {
		return header;
	}

	/**
	 * <code>required Header header = 1;</code>
	 */
	@Override
	public final ItemInfoOrBuilder getHeaderOrBuilder() {
		return header;
	}

	public static final int BODY_FIELD_NUMBER = 2;
	PageInfo body;

	/**
	 * <code>optional PageInfo body = 2;</code>
	 */
	@Override
	public final boolean hasBody() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	/**
	 * <code>optional PageInfo body = 2;</code>
	 */
	@Override
	public final PageInfo getBody() {
		return body;
	}

	/**
	 * <code>optional PageInfo body = 2;</code>
	 */
	@Override
	public final DeviceInfoOrBuilder getBodyOrBuilder() {
		return body;
	}

	public static final int FOOTER_FIELD_NUMBER = 3;
	BatchHeader footer;

	/**
	 * <code>optional BatchHeader footer = 3;</code>
	 */
	@Override
	public final boolean hasFooter() {
		return ((bitField & 0x00000004) == 0x00000004);
	}

	/**
	 * <code>optional BatchHeader footer = 3;</code>
	 */
	@Override
	public final BatchHeader getFooter() {
		return footer;
	}

	/**
	 * <code>optional BatchHeader footer = 3;</code>
	 */
	@Override
	public final BatchHeaderOrBuilder getFooterOrBuilder() {
		return footer;
	}

	/**
	 * Gives the default instance non-null field values, so its getters never return null; bitField
	 * stays 0, so every hasX still reports false.
	 */
	private void initFields() {
		header = Header.getDefaultInstance();
		body = PageInfo.getDefaultInstance();
		footer = BatchHeader.getDefaultInstance();
	}

	/**
	 * Cache for a(): -1 not yet checked, 0 invalid, 1 valid.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean a() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// Only the header is required; body and footer are never checked, even when present.
		if (!hasHeader()) {
			memoizedIsInitialized = 0;
			return false;
		}
		// A present header must also pass its own a(); whichever answer is reached here is stored,
		// so later calls skip both checks.
		if (!header.a()) {
			memoizedIsInitialized = 0;
			return false;
		}

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void a(n output)
			throws java.io.IOException {
		// The size is computed and cached first. Then only fields whose bit is set are written, in
		// ascending number 1, 2, 3, with the b_() data written last.
		b();
		if (((bitField & 0x00000001) == 0x00000001)) {
			output.b(1, header);
		}
		if (((bitField & 0x00000002) == 0x00000002)) {
			output.b(2, body);
		}
		if (((bitField & 0x00000004) == 0x00000004)) {
			output.b(3, footer);
		}
		b_().a(output);
	}

	/**
	 * -1 means not computed yet. Once set, b() returns it without looking at the fields again, so
	 * a field changed after the first call would not change the reported size.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public final int b() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		// Example: with only the header and footer bits set (bitField 5), size is n.e(1, header) +
		// n.e(3, footer) + b_().b(); body adds nothing even though it holds a default value.
		size = 0;
		if (((bitField & 0x00000001) == 0x00000001)) {
			size += n.e(1, header);
		}
		if (((bitField & 0x00000002) == 0x00000002)) {
			size += n.e(2, body);
		}
		if (((bitField & 0x00000004) == 0x00000004)) {
			size += n.e(3, footer);
		}
		size += b_().b();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected final Object B() {
		return super.B();
	}

	private static Bundle2 parseFrom(
			i data) throws es {
		// Each parse starts from a fresh builder from create and finishes through
		// BundleBuilder.buildParsed.
		return BundleBuilder.buildParsed((BundleBuilder) BundleBuilder.create().a(data));
	}

	private static Bundle2 parseFrom(
			i data, df extensionRegistry)
			throws es {
		return BundleBuilder.buildParsed((BundleBuilder) BundleBuilder.create().a(data, extensionRegistry));
	}

	private static Bundle2 parseFrom(byte[] data)
			throws es {
		return BundleBuilder.buildParsed((BundleBuilder) BundleBuilder.create().a(data));
	}

	private static Bundle2 parseFrom(byte[] data,
			df extensionRegistry) throws es {
		return BundleBuilder.buildParsed((BundleBuilder) BundleBuilder.create().a(data, extensionRegistry));
	}

	private static Bundle2 parseFrom(InputStream input)
			throws es {
		return BundleBuilder.buildParsed((BundleBuilder) BundleBuilder.create().a(input));
	}

	private static Bundle2 parseFrom(InputStream input,
			df extensionRegistry) throws es {
		return BundleBuilder.buildParsed((BundleBuilder) BundleBuilder.create().a(input, extensionRegistry));
	}

	/**
	 * Returns null instead of a message when builder.b(input) reports false; otherwise the filled
	 * builder goes through the same buildParsed step as parseFrom.
	 */
	private static Bundle2 parseDelimitedFrom(
			InputStream input) throws IOException {
		BundleBuilder builder = BundleBuilder.create();
		return builder.b(input) ? BundleBuilder.buildParsed(builder) : null;
	}

	private static Bundle2 parseDelimitedFrom(
			InputStream input, df extensionRegistry)
			throws IOException {
		BundleBuilder builder = BundleBuilder.create();
		return builder.b(input, extensionRegistry) ? BundleBuilder.buildParsed(builder) : null;
	}

	private static Bundle2 parseFrom(m input)
			throws es {
		return BundleBuilder.buildParsed((BundleBuilder) BundleBuilder.create().a(input));
	}

	private static Bundle2 parseFrom(m input,
			df extensionRegistry) throws es {
		return BundleBuilder.buildParsed(BundleBuilder.create().mergeFromStream(input,
				extensionRegistry));
	}

	private static BundleBuilder newBuilder() {
		return BundleBuilder.create();
	}

	private static BundleBuilder newBuilderForType() {
		return BundleBuilder.create();
	}

	/**
	 * newBuilder(prototype) and toBuilder both start from an empty builder and apply mergeBundle,
	 * so they differ only in which message is merged in.
	 */
	private static BundleBuilder newBuilder(
			Bundle2 prototype) {
		return BundleBuilder.create().mergeBundle(prototype);
	}

	private BundleBuilder toBuilder() {
		return BundleBuilder.create().mergeBundle(this);
	}

	private static BundleBuilder newBuilderForParent(dp parent) {
		return new BundleBuilder(parent);
	}

	@Override
	protected final ew
			a(dp parent) {
		return new BundleBuilder(parent);
	}

	private static final Bundle2 DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new Bundle2();
		// Must follow construction, because the private constructor leaves all three fields null.
		DEFAULT_INSTANCE.initFields();
	}

	public static Bundle2 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static Bundle2 defaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final ex H() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final ev I() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final ew D() {
		return toBuilder();
	}

	@Override
	public final ew E() {
		return BundleBuilder.create();
	}

	@Override
	public final ey F() {
		return toBuilder();
	}

	@Override
	public final ey G() {
		return BundleBuilder.create();
	}
}

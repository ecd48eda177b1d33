/*
 * Holds three nested messages, item (Header), source (PageInfo) and target (BatchHeader), each
 * with a presence bit in bitField. The parse helpers create a SyncTaskSpecBuilder, feed it the
 * input and finish with buildParsed; toBuilder goes the other way by merging this instance into a
 * fresh builder. a() and b() memoize their results, using -1 as "not yet computed". a(n) calls b()
 * before writing so the size is cached first. The shared DEFAULT_INSTANCE gets the nested default
 * instances in a static block.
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

public final class SyncTaskSpec extends dk implements SyncTaskSpecOrBuilder {
	private static final long serialVersionUID = 0L;
	/**
	 * Presence bits: 1 item, 2 source, 4 target. The getters return their field even when its bit
	 * is clear.
	 */
	int bitField;
	public static final int ITEM_FIELD_NUMBER = 1;
	Header item;
	public static final int SOURCE_FIELD_NUMBER = 2;
	PageInfo source;
	public static final int TARGET_FIELD_NUMBER = 3;
	BatchHeader target;
	/**
	 * -1 means not yet checked, 0 means checked and incomplete, and 1 means checked and complete.
	 */
	private byte memoizedIsInitialized = -1;
	/**
	 * Stays -1 until b() first computes the size. Only b() writes it, so the value is never
	 * recomputed after that.
	 */
	private int memoizedSerializedSize = -1;
	/**
	 * Static initializers run in textual order, so this instance exists before the static block
	 * below fills its three fields.
	 */
	private static final SyncTaskSpec DEFAULT_INSTANCE = new SyncTaskSpec();

	SyncTaskSpec(SyncTaskSpecBuilder builder) {
		super(builder);
	}

	private SyncTaskSpec() {
	}

	@Override
	public final ew D() {
		return toBuilder();
	}

	@Override
	public final ew E() {
		return SyncTaskSpecBuilder.newBuilderInstance();
	}

	@Override
	public final ey F() {
		return toBuilder();
	}

	@Override
	public final ey G() {
		return SyncTaskSpecBuilder.newBuilderInstance();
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
	protected final Object B() {
		return super.B();
	}

	@Override
	public final boolean hasItem() {
		return (bitField & 1) == 1;
	}

	/**
	 * Returns item without checking hasItem; on the default instance this is Header's default
	 * instance.
	 */
	@Override
	public final Header getItem() {
		return item;
	}

	/**
	 * Returns the same object as getItem, typed as ItemInfoOrBuilder.
	 */
	@Override
	public final ItemInfoOrBuilder getItemOrBuilder() {
		return item;
	}

	@Override
	public final boolean hasSource() {
		return (bitField & 2) == 2;
	}

	@Override
	public final PageInfo getSource() {
		return source;
	}

	@Override
	public final PageInfoOrBuilder getSourceOrBuilder() {
		return source;
	}

	@Override
	public final boolean hasTarget() {
		return (bitField & 4) == 4;
	}

	@Override
	public final BatchHeader getTarget() {
		return target;
	}

	@Override
	public final BatchHeaderOrBuilder getTargetOrBuilder() {
		return target;
	}

	public static SyncTaskSpec getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static final cj getDescriptor() {
		return RuleRegistry.syncTaskSpecDescriptor;
	}

	@Override
	protected final dv g() {
		return RuleRegistry.syncTaskSpecAccessorTable;
	}

	private void initFields() {
		item = Header.getDefaultInstance();
		source = PageInfo.getDefaultInstance();
		target = BatchHeader.getDefaultInstance();
	}

	/**
	 * Only item is required: it must be present and must itself pass a(), while source and target
	 * are never checked. After the first full check, either outcome is stored in
	 * memoizedIsInitialized.
	 */
	@Override
	public final boolean a() {
		byte byte0 = memoizedIsInitialized;
		if (byte0 == 1)
			return true;
		if (byte0 == 0) {
			return false;
		} else if (!hasItem()) {
			memoizedIsInitialized = 0;
			return false;
		} else if (!item.a()) {
			memoizedIsInitialized = 0;
			return false;
		} else {
			memoizedIsInitialized = 1;
			return true;
		}
	}

	/**
	 * Fields go out in field-number order 1, 2, 3, each only if its bit is set. They are followed
	 * by whatever b_() returns, written through its a(output).
	 */
	@Override
	public final void a(n output) throws IOException {
		b();
		if ((bitField & 1) == 1) {
			output.b(1, item);
		}
		if ((bitField & 2) == 2) {
			output.b(2, source);
		}
		if ((bitField & 4) == 4) {
			output.b(3, target);
		}
		b_().a(output);
	}

	/**
	 * Sums n.e(field number, message) for each present field plus b_().b(). For example, with only
	 * item set, the size is n.e(1, item) plus that trailing term, and the total is then cached.
	 */
	@Override
	public final int b() {
		int i = memoizedSerializedSize;
		if (i != -1) {
			return i;
		} else {
			i = 0;
			if ((bitField & 1) == 1) {
				i = 0 + n.e(1, item);
			}
			if ((bitField & 2) == 2) {
				i += n.e(2, source);
			}
			if ((bitField & 4) == 4) {
				i += n.e(3, target);
			}
			i = i + b_().b();
			memoizedSerializedSize = i;
			return i;
		}
	}

	/**
	 * Each parse helper below starts from a fresh builder and finishes with
	 * SyncTaskSpecBuilder.buildParsed. Helpers without a registry use the one-argument a(...)
	 * overloads, while those with one pass the df along.
	 */
	private static SyncTaskSpec parseFrom(i bytes)
			throws es {
		return SyncTaskSpecBuilder.buildParsed(
				(SyncTaskSpecBuilder) SyncTaskSpecBuilder.newBuilderInstance().a(bytes));
	}

	private static SyncTaskSpec parseFromWithRegistry(
			i bytes, df registry)
			throws es {
		return SyncTaskSpecBuilder.buildParsed(
				(SyncTaskSpecBuilder) SyncTaskSpecBuilder.newBuilderInstance().a(bytes, registry));
	}

	private static SyncTaskSpec parseFromBytes(byte[] data)
			throws es {
		return SyncTaskSpecBuilder.buildParsed(
				(SyncTaskSpecBuilder) SyncTaskSpecBuilder.newBuilderInstance().a(data));
	}

	private static SyncTaskSpec parseFromBytesWithRegistry(
			byte data[], df registry)
			throws es {
		return SyncTaskSpecBuilder.buildParsed(
				(SyncTaskSpecBuilder) SyncTaskSpecBuilder.newBuilderInstance().a(data, registry));
	}

	private static SyncTaskSpec parseFromStream(InputStream inputstream)
			throws es {
		return SyncTaskSpecBuilder.buildParsed(
				(SyncTaskSpecBuilder) SyncTaskSpecBuilder.newBuilderInstance().a(inputstream));
	}

	private static SyncTaskSpec parseFromStreamWithRegistry(
			InputStream inputstream, df registry)
			throws es {
		return SyncTaskSpecBuilder.buildParsed(
				(SyncTaskSpecBuilder) SyncTaskSpecBuilder.newBuilderInstance().a(inputstream, registry));
	}

	/**
	 * Returns null when builder.b(inputstream) reports false; otherwise the builder goes through
	 * buildParsed.
	 */
	private static SyncTaskSpec parseDelimitedFromStream(
			InputStream inputstream) throws IOException {
		SyncTaskSpecBuilder builder = SyncTaskSpecBuilder.newBuilderInstance();
		if (builder.b(inputstream)) {
			return SyncTaskSpecBuilder.buildParsed(builder);
		} else {
			return null;
		}
	}

	private static SyncTaskSpec parseDelimitedFromStreamWithRegistry(
			InputStream inputstream, df registry)
			throws IOException {
		SyncTaskSpecBuilder builder = SyncTaskSpecBuilder.newBuilderInstance();
		if (builder.b(inputstream, registry)) {
			return SyncTaskSpecBuilder.buildParsed(builder);
		} else {
			return null;
		}
	}

	private static SyncTaskSpec parseFromCodedStream(
			m input) throws es {
		return SyncTaskSpecBuilder.buildParsed(
				(SyncTaskSpecBuilder) SyncTaskSpecBuilder.newBuilderInstance().a(input));
	}

	/**
	 * Calls mergeFromStream by name, where its siblings use an a(...) overload followed by a cast.
	 */
	private static SyncTaskSpec parseFromCodedStreamWithRegistry(
			m input, df registry)
			throws es {
		return SyncTaskSpecBuilder.buildParsed(
				SyncTaskSpecBuilder.newBuilderInstance().mergeFromStream(input, registry));
	}

	private static SyncTaskSpecBuilder newBuilder() {
		return SyncTaskSpecBuilder.newBuilderInstance();
	}

	/**
	 * Starts from an empty builder and merges this instance into it via mergeFrom.
	 */
	private SyncTaskSpecBuilder toBuilder() {
		return SyncTaskSpecBuilder.newBuilderInstance().mergeFrom(this);
	}

	private static SyncTaskSpecBuilder toBuilderFrom(SyncTaskSpec prototype) {
		return SyncTaskSpecBuilder.newBuilderInstance().mergeFrom(prototype);
	}

	private static SyncTaskSpecBuilder newBuilderEmpty() {
		return SyncTaskSpecBuilder.newBuilderInstance();
	}

	/**
	 * Builders made here receive parent in their constructor, unlike those from the parameterless
	 * newBuilderInstance.
	 */
	@Override
	protected final ew a(dp parent) {
		return new SyncTaskSpecBuilder(parent);
	}

	private static SyncTaskSpecBuilder newBuilderFromParent(dp parent) {
		return new SyncTaskSpecBuilder(parent);
	}

	private static SyncTaskSpec defaultInstance() {
		return DEFAULT_INSTANCE;
	}

	static {
		// Runs after DEFAULT_INSTANCE is constructed, so its getters return the nested default
		// instances rather than null. Its bitField stays 0, so every has method on it returns
		// false.
		DEFAULT_INSTANCE.item = Header.getDefaultInstance();
		DEFAULT_INSTANCE.source = PageInfo.getDefaultInstance();
		DEFAULT_INSTANCE.target = BatchHeader.getDefaultInstance();
	}
}

/*
 * Accumulates the four fields of an Info message, three required strings (name, title,
 * description) and an int count, each tracked by a bit in bitField (1, 2, 4, 8), and turns them
 * into Info objects. Values enter through mergeInfo, which copies another Info's set fields using
 * the private setters, or through mergeFromStream, which reads tagged fields until input ends.
 * buildPartial copies every value and the presence bits into a new Info; build and buildParsed
 * also throw when the result's a() check fails, buildParsed with the es it declares. The
 * single-letter overrides at the end forward inherited builder calls to these methods.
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

/**
 * Builder for {@link Info}.
 */
public final class InfoBuilder extends dn implements
		InfoOrBuilder {
	InfoBuilder() {
		boolean b = Info.touched;
	}

	InfoBuilder(dp parent) {
		this(parent, (byte) 0);
	}

	private InfoBuilder(dp parent, byte unused) {
		super(parent);
		boolean b = Info.touched;
	}

	// Builds the message, reporting missing required fields as a parse error.
	static Info buildParsedFrom(InfoBuilder builder) throws es {
		return builder.buildParsed();
	}

	static InfoBuilder create() {
		return new InfoBuilder();
	}

	/**
	 * Presence bits: 0x1 name, 0x2 title, 0x4 description, 0x8 count. A field may hold a value
	 * with its bit clear, so hasX, not the value, tells whether it is set.
	 */
	private int bitField;

	// required string name = 1;
	private Object name = "";

	/**
	 * <code>required string name = 1;</code>
	 */
	@Override
	public final boolean hasName() {
		return ((bitField & 0x00000001) == 0x00000001);
	}

	/**
	 * <code>required string name = 1;</code>
	 */
	@Override
	public final String getName() {
		// A stored i is replaced by the String its b() returns, so later calls return that String
		// without calling b() again; getTitle and getDescription work the same way.
		Object ref = name;
		if (!(ref instanceof String)) {
			String s = ((i) ref).b();
			name = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	/**
	 * <code>required string name = 1;</code>
	 */
	private InfoBuilder setName(String value) {
		// Null is rejected before the bit is set, so a failed call leaves both the field and
		// bitField unchanged.
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000001;
		name = value;
		af_();
		return this;
	}

	/**
	 * <code>required string name = 1;</code>
	 */
	private InfoBuilder clearName() {
		// Resets the value to the default Info's name as well as clearing the bit, so getName
		// after clearName returns that default, not the old value.
		bitField = (bitField & ~0x00000001);
		name = getDefaultInstance().getName();
		af_();
		return this;
	}

	/**
	 * <code>required string name = 1;</code>
	 */
	private void setNameBytes(i value) {
		// Stores the i value as given; getName turns it into a String on first read.
		bitField |= 0x00000001;
		name = value;
		af_();
	}

	// required string title = 2;
	private Object title = "";

	/**
	 * <code>required string title = 2;</code>
	 */
	@Override
	public final boolean hasTitle() {
		return ((bitField & 0x00000002) == 0x00000002);
	}

	/**
	 * <code>required string title = 2;</code>
	 */
	@Override
	public final String getTitle() {
		Object ref = title;
		if (!(ref instanceof String)) {
			String s = ((i) ref).b();
			title = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	/**
	 * <code>required string title = 2;</code>
	 */
	private InfoBuilder setTitle(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000002;
		title = value;
		af_();
		return this;
	}

	/**
	 * <code>required string title = 2;</code>
	 */
	private InfoBuilder clearTitle() {
		bitField = (bitField & ~0x00000002);
		title = getDefaultInstance().getTitle();
		af_();
		return this;
	}

	/**
	 * <code>required string title = 2;</code>
	 */
	private void setTitleBytes(i value) {
		bitField |= 0x00000002;
		title = value;
		af_();
	}

	// required string description = 3;
	private Object description = "";

	/**
	 * <code>required string description = 3;</code>
	 */
	@Override
	public final boolean hasDescription() {
		return ((bitField & 0x00000004) == 0x00000004);
	}

	/**
	 * <code>required string description = 3;</code>
	 */
	@Override
	public final String getDescription() {
		Object ref = description;
		if (!(ref instanceof String)) {
			String s = ((i) ref).b();
			description = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	/**
	 * <code>required string description = 3;</code>
	 */
	private InfoBuilder setDescription(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 0x00000004;
		description = value;
		af_();
		return this;
	}

	/**
	 * <code>required string description = 3;</code>
	 */
	private InfoBuilder clearDescription() {
		bitField = (bitField & ~0x00000004);
		description = getDefaultInstance().getDescription();
		af_();
		return this;
	}

	/**
	 * <code>required string description = 3;</code>
	 */
	private void setDescriptionBytes(i value) {
		bitField |= 0x00000004;
		description = value;
		af_();
	}

	// optional field count = 4;
	private int count;

	/**
	 * <code>count = 4</code> (optional)
	 */
	@Override
	public final boolean hasCount() {
		return ((bitField & 0x00000008) == 0x00000008);
	}

	/**
	 * <code>count = 4</code> (optional)
	 */
	@Override
	public final int getCount() {
		return count;
	}

	/**
	 * <code>count = 4</code> (optional)
	 */
	private InfoBuilder setCount(int value) {
		bitField |= 0x00000008;
		count = value;
		af_();
		return this;
	}

	/**
	 * <code>count = 4</code> (optional)
	 */
	private InfoBuilder clearCount() {
		bitField = (bitField & ~0x00000008);
		count = 0;
		af_();
		return this;
	}

	/**
	 * Returns the message descriptor.
	 */
	private static cj getDescriptor() {
		return RuleRegistry.key32;
	}

	/**
	 * Returns the field accessor table.
	 */
	@Override
	protected final dv B() {
		return RuleRegistry.value31;
	}

	private static void maybeForceBuilderInitialization() {
		boolean b = Info.touched;
	}

	private static InfoBuilder createInstance() {
		return new InfoBuilder();
	}

	private InfoBuilder clearFields() {
		// super.F() runs first; then each field goes back to its initial value and its bit is
		// cleared, matching the field state of a new builder.
		super.F();
		name = "";
		bitField = (bitField & ~0x00000001);
		title = "";
		bitField = (bitField & ~0x00000002);
		description = "";
		bitField = (bitField & ~0x00000004);
		count = 0;
		bitField = (bitField & ~0x00000008);
		return this;
	}

	private InfoBuilder cloneBuilder() {
		// Snapshots this builder with buildPartial and merges the snapshot into a new builder.
		// Because mergeInfo copies only fields whose bit is set, the clone keeps the set fields
		// and leaves the rest at their initial values.
		return new InfoBuilder().mergeInfo(buildPartial());
	}

	@Override
	public final cj C() {
		return Info.getDescriptor();
	}

	private static Info getDefaultInstance() {
		return Info.getDefaultInstance();
	}

	private Info build() {
		Info result = buildPartial();
		// A failing a() check makes build throw what b(result) returns. buildParsed differs only
		// in throwing b(result).a().
		if (!result.a()) {
			throw b(result);
		}
		return result;
	}

	private Info buildParsed() throws es {
		Info result = buildPartial();
		if (!result.a()) {
			throw b(result).a();
		}
		return result;
	}

	final Info buildPartial() {
		// Each value is copied whatever its bit, but only set bits go into to_bitField. Example:
		// bitField 0b0101 marks name and description present in the result and title and count
		// absent, though title and count still hold this builder's values. No required-field check
		// happens here.
		Info result = new Info(this);
		int from_bitField = bitField;
		int to_bitField = 0;
		if (((from_bitField & 0x00000001) == 0x00000001)) {
			to_bitField |= 0x00000001;
		}
		result.name = name;
		if (((from_bitField & 0x00000002) == 0x00000002)) {
			to_bitField |= 0x00000002;
		}
		result.title = title;
		if (((from_bitField & 0x00000004) == 0x00000004)) {
			to_bitField |= 0x00000004;
		}
		result.description = description;
		if (((from_bitField & 0x00000008) == 0x00000008)) {
			to_bitField |= 0x00000008;
		}
		result.count = count;
		result.bitField = to_bitField;
		ab_();
		return result;
	}

	private InfoBuilder mergeOther(ev other) {
		if (other instanceof Info) {
			return mergeInfo((Info) other);
		} else {
			super.a(other);
			return this;
		}
	}

	public final InfoBuilder mergeInfo(Info other) {
		// An identity check against the shared default: merging it changes nothing. Otherwise each
		// field set in other overwrites this builder's value, fields unset in other are left
		// alone, and other's b_() data is passed to e().
		if (other == Info.getDefaultInstance())
			return this;
		if (other.hasName()) {
			setName(other.getName());
		}
		if (other.hasTitle()) {
			setTitle(other.getTitle());
		}
		if (other.hasDescription()) {
			setDescription(other.getDescription());
		}
		if (other.hasCount()) {
			setCount(other.getCount());
		}
		e(other.b_());
		return this;
	}

	@Override
	public final boolean a() {
		// Only the three strings are required; count may be missing. Example: a builder with name
		// and title set but not description returns false.
		if (!hasName()) {

			return false;
		}
		if (!hasTitle()) {

			return false;
		}
		if (!hasDescription()) {

			return false;
		}
		return true;
	}

	public final InfoBuilder mergeFromStream(m input,
			df extensionRegistry) {
		// Built from b_() by gg.a before reading. On either exit from the loop, its b() result is
		// passed to d() and af_() is called before returning.
		gi unknownFields = gg.a(b_());
		while (true) {
			int tag = input.a();
			// Each tag packs field number and wire type as number*8+type: 10, 18 and 26 are fields
			// 1 to 3 with type 2, read by k(); 32 is field 4 with type 0, read by f(). Tag 0 ends
			// the input. A field seen twice keeps its last value.
			switch (tag) {
			case 0:
				d(unknownFields.b());
				af_();
				return this;
			case 10:
				bitField |= 0x00000001;
				name = input.k();
				break;
			case 18:
				bitField |= 0x00000002;
				title = input.k();
				break;
			case 26:
				bitField |= 0x00000004;
				description = input.k();
				break;
			case 32:
				bitField |= 0x00000008;
				count = input.f();
				break;
			default:
				// Any other tag goes to a(...), and a false return ends reading just as tag 0
				// does.
				if (!a(input, unknownFields, extensionRegistry, tag)) {
					d(unknownFields.b());
					af_();
					return this;
				}
				break;
			}
		}
	}

	@Override
	public final dn F() {
		return clearFields();
	}

	@Override
	public final dn G() {
		return cloneBuilder();
	}

	@Override
	public final ex H() {
		return Info.getDefaultInstance();
	}

	@Override
	public final ev I() {
		return Info.getDefaultInstance();
	}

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
		return mergeOther(other);
	}

	@Override
	public final c a(m input,
			df extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final c b() {
		return cloneBuilder();
	}

	@Override
	public final e b(m input,
			df extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final c c() {
		return clearFields();
	}

	@Override
	public final ew c(ev other) {
		return mergeOther(other);
	}

	@Override
	public final ey c(m input,
			df extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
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
	public final ew d(m input,
			df extensionRegistry) {
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public final ey e() {
		return cloneBuilder();
	}

	@Override
	public final ey f() {
		return clearFields();
	}

	@Override
	public final ew g() {
		return cloneBuilder();
	}

	@Override
	public final ew h() {
		return clearFields();
	}
}

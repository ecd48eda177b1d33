/*
 * Accumulates the five fields of a CacheConfig and turns them into CacheConfig instances. The
 * fields are the text fields name, path and owner and the int fields timeout and priority. Values
 * arrive through mergeFromStream (tag-by-tag decoding), through mergeFromConfig (copying the
 * fields another instance marks present) or through the private setters. Each write sets one bit
 * of bitField, and each clear method unsets it. buildPartial copies values and bits into a new
 * CacheConfig without checks, while buildChecked, buildThrowing and buildParsed reject a result
 * whose a() is false.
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

public final class CacheConfigBuilder extends dn implements CacheConfigOrBuilder {
	/**
	 * Presence bits: 1 name, 2 path, 4 owner, 8 timeout, 0x10 priority. Every setter and merge
	 * that writes a field sets its bit, so a field can be present while holding "" or 0.
	 */
	private int bitField;
	/**
	 * Holds either a String or an undecoded i value read from the stream; getName replaces the
	 * latter with its decoded String on first read. path and owner follow the same rule.
	 */
	private Object name;
	private Object path;
	private Object owner;
	private int timeout;
	private int priority;

	CacheConfigBuilder() {
		name = "";
		path = "";
		owner = "";
		boolean flag = CacheConfig.alwaysUseFieldBuilders;
	}

	CacheConfigBuilder(dp parent) {
		super(parent);
		name = "";
		path = "";
		owner = "";
		boolean flag = CacheConfig.alwaysUseFieldBuilders;
	}

	/**
	 * The partial result goes through a(). If a required field is missing, the es built by
	 * b(result).a() is thrown instead of returning an incomplete message.
	 */
	static CacheConfig buildParsed(CacheConfigBuilder builder) throws es {
		CacheConfig result = builder.buildPartial();
		if (!result.a()) {
			throw b(result).a();
		}
		return result;
	}

	static CacheConfigBuilder newBuilderInstance() {
		return new CacheConfigBuilder();
	}

	/**
	 * Each override from here through h(), clone included, only forwards. The no-argument ones go
	 * to clearAll, copy, buildPartial, buildChecked or the default instance, the ones taking ev go
	 * to mergeFromGeneric, and the ones taking m and df go to mergeFromStream.
	 */
	@Override
	public final dn F() {
		return clearAll();
	}

	@Override
	public final dn G() {
		return copy();
	}

	@Override
	public final ex H() {
		return CacheConfig.getDefaultInstance();
	}

	@Override
	public final ev I() {
		return CacheConfig.getDefaultInstance();
	}

	@Override
	public final ev J() {
		return buildPartial();
	}

	@Override
	public final ev K() {
		return buildChecked();
	}

	@Override
	public final ex L() {
		return buildPartial();
	}

	@Override
	public final ex M() {
		return buildChecked();
	}

	@Override
	public final c a(ev message) {
		return mergeFromGeneric(message);
	}

	@Override
	public final c a(m input, df registry) {
		return mergeFromStream(input, registry);
	}

	@Override
	public final c b() {
		return copy();
	}

	@Override
	public final e b(m input, df registry) {
		return mergeFromStream(input, registry);
	}

	@Override
	public final c c() {
		return clearAll();
	}

	@Override
	public final ew c(ev message) {
		return mergeFromGeneric(message);
	}

	@Override
	public final ey c(m input, df registry) {
		return mergeFromStream(input, registry);
	}

	@Override
	public final Object clone() {
		return copy();
	}

	@Override
	public final e d() {
		return copy();
	}

	@Override
	public final ew d(m input, df registry) {
		return mergeFromStream(input, registry);
	}

	@Override
	public final ey e() {
		return copy();
	}

	@Override
	public final ey f() {
		return clearAll();
	}

	@Override
	public final ew g() {
		return copy();
	}

	@Override
	public final ew h() {
		return clearAll();
	}

	private static cj descriptor() {
		return RuleRegistry.cacheConfigDescriptor;
	}

	private static void maybeForceBuilderInitialization() {
		boolean flag = CacheConfig.alwaysUseFieldBuilders;
	}

	private static CacheConfigBuilder create() {
		return new CacheConfigBuilder();
	}

	/**
	 * Each mask is the complement of one presence bit: -2 is ~1, -3 is ~2, -5 is ~4, -9 is ~8 and
	 * -17 is ~0x10. With bitField at 0x1F, the five steps leave 0x1E, 0x1C, 0x18, 0x10 and then 0.
	 */
	private CacheConfigBuilder clearAll() {
		super.F();
		name = "";
		bitField = -2 & bitField;
		path = "";
		bitField = -3 & bitField;
		owner = "";
		bitField = -5 & bitField;
		timeout = 0;
		bitField = -9 & bitField;
		priority = 0;
		bitField = -17 & bitField;
		return this;
	}

	/**
	 * Goes through buildPartial and then mergeFromConfig, so the new builder receives exactly the
	 * fields whose bits are set here. The snapshot is a fresh object, never the default instance,
	 * so the merge is not skipped.
	 */
	private CacheConfigBuilder copy() {
		return new CacheConfigBuilder().mergeFromConfig(buildPartial());
	}

	@Override
	protected final dv B() {
		return RuleRegistry.cacheConfigAccessorTable;
	}

	@Override
	public final cj C() {
		return CacheConfig.getDescriptor();
	}

	private static CacheConfig defaultInstance() {
		return CacheConfig.getDefaultInstance();
	}

	/**
	 * Required fields are name, path, owner and timeout; priority is optional. Only presence bits
	 * are tested, so a name of "" or a timeout of 0 still passes.
	 */
	@Override
	public final boolean a() {
		if (!hasName())
			return false;
		if (!hasPath())
			return false;
		if (!hasOwner())
			return false;
		return hasTimeout();
	}

	public final CacheConfigBuilder mergeFromStream(m input, df registry) {
		gi unknownFields = gg.a(b_());
		while (true) {
			// Tag is (field number << 3) | wire type; 0 marks the end of input.
			int tag = input.a();
			switch (tag) {
			// Tag 0 leaves the switch and falls to the finishing steps below, as does an unknown
			// tag for which a(...) returns false.
			case 0:
				break;
			// Tag 10 is field 1 with wire type 2. The raw value from k() is kept undecoded until
			// getName is called, and tags 18 and 26 do the same for fields 2 and 3.
			case 10:
				bitField = 1 | bitField;
				name = input.k();
				continue;
			case 18:
				bitField = 2 | bitField;
				path = input.k();
				continue;
			case 26:
				bitField = 4 | bitField;
				owner = input.k();
				continue;
			// Tags 32 and 40 are fields 4 and 5 with wire type 0, read as ints by f().
			case 32:
				bitField = 8 | bitField;
				timeout = input.f();
				continue;
			case 40:
				bitField = 0x10 | bitField;
				priority = input.f();
				continue;
			// Any other tag goes to a(...) along with the unknownFields collector. A true result
			// means the tag was consumed, and the loop reads on.
			default:
				if (a(input, unknownFields, registry, tag)) {
					continue;
				}
				break;
			}
			// Reached only after the switch breaks; the collector's b() result is passed to d(...)
			// before the builder is returned.
			d(unknownFields.b());
			af_();
			return this;
		}
	}

	/**
	 * A CacheConfig takes the field-by-field path, and any other message is handed to the base
	 * class's a(message).
	 */
	private CacheConfigBuilder mergeFromGeneric(ev message) {
		if (message instanceof CacheConfig) {
			return mergeFromConfig((CacheConfig) message);
		} else {
			super.a(message);
			return this;
		}
	}

	/**
	 * Merging the shared default instance changes nothing. Otherwise, each field whose bit is set
	 * in other overwrites the value here and sets the same bit, and absent fields stay untouched.
	 * For example, an other with only timeout 30 leaves name, path, owner and priority as they
	 * were.
	 */
	public final CacheConfigBuilder mergeFromConfig(CacheConfig other) {
		if (other != CacheConfig.getDefaultInstance()) {
			if (other.hasName()) {
				String otherName = other.getName();
				// Null is refused before this field is assigned, but fields merged earlier in this
				// call stay changed.
				if (otherName == null) {
					throw new NullPointerException();
				} else {
					name = otherName;
					bitField = 1 | bitField;
					af_();
				}
			}
			if (other.hasPath()) {
				String otherPath = other.getPath();
				if (otherPath == null) {
					throw new NullPointerException();
				} else {
					path = otherPath;
					bitField = 2 | bitField;
					af_();
				}
			}
			if (other.hasOwner()) {
				String otherOwner = other.getOwner();
				if (otherOwner == null) {
					throw new NullPointerException();
				} else {
					owner = otherOwner;
					bitField = 4 | bitField;
					af_();
				}
			}
			if (other.hasTimeout()) {
				timeout = other.getTimeout();
				bitField = 8 | bitField;
				af_();
			}
			if (other.hasPriority()) {
				priority = other.getPriority();
				bitField = 0x10 | bitField;
				af_();
			}
			e(other.b_());
		}
		return this;
	}

	/**
	 * Values are copied whether or not their bit is set; only to_bitField decides presence in the
	 * result. With bits 1 and 8 set, result.bitField is 9, and result.path still holds this
	 * builder's path, "" after construction.
	 */
	final CacheConfig buildPartial() {
		CacheConfig result = new CacheConfig(this);
		int to_bitField = 0;
		if ((bitField & 1) == 1)
			to_bitField = 1;
		result.name = name;
		if ((bitField & 2) == 2)
			to_bitField |= 2;
		result.path = path;
		if ((bitField & 4) == 4)
			to_bitField |= 4;
		result.owner = owner;
		if ((bitField & 8) == 8)
			to_bitField |= 8;
		result.timeout = timeout;
		if ((bitField & 0x10) == 16)
			to_bitField |= 0x10;
		result.priority = priority;
		result.bitField = to_bitField;
		ab_();
		return result;
	}

	private CacheConfig buildThrowing()
			throws es {
		CacheConfig result = buildPartial();
		if (!result.a())
			throw b(result).a();
		else
			return result;
	}

	/**
	 * buildThrowing throws b(result).a() as the declared es, while this method throws b(result)
	 * itself and declares no exception.
	 */
	private CacheConfig buildChecked() {
		CacheConfig result = buildPartial();
		if (!result.a())
			throw b(result);
		else
			return result;
	}

	@Override
	public final boolean hasName() {
		return (bitField & 1) == 1;
	}

	/**
	 * A stored i is decoded by b() and written back into name, so later calls take the String
	 * branch.
	 */
	@Override
	public final String getName() {
		Object obj = name;
		if (!(obj instanceof String)) {
			i bytes = (i) obj;
			String s = bytes.b();
			name = s;
			return s;
		} else {
			return (String) obj;
		}
	}

	/**
	 * Null is refused before any state changes; a valid value sets bit 1.
	 */
	private CacheConfigBuilder setName(String name) {
		if (name == null) {
			throw new NullPointerException();
		} else {
			this.name = name;
			bitField = 1 | bitField;
			af_();
			return this;
		}
	}

	/**
	 * Takes the default instance's name rather than a literal, and unsets bit 1 so a() reports the
	 * builder incomplete again.
	 */
	private CacheConfigBuilder clearName() {
		name = CacheConfig.getDefaultInstance().getName();
		bitField = -2 & bitField;
		af_();
		return this;
	}

	/**
	 * Stores the raw i without decoding or a null check; the first getName call decodes it.
	 */
	private void setNameBytes(i bytes) {
		name = bytes;
		bitField = 1 | bitField;
		af_();
	}

	@Override
	public final boolean hasPath() {
		return (bitField & 2) == 2;
	}

	@Override
	public final String getPath() {
		Object obj = path;
		if (!(obj instanceof String)) {
			i bytes = (i) obj;
			String s = bytes.b();
			path = s;
			return s;
		} else {
			return (String) obj;
		}
	}

	private CacheConfigBuilder setPath(String path) {
		if (path == null) {
			throw new NullPointerException();
		} else {
			this.path = path;
			bitField = 2 | bitField;
			af_();
			return this;
		}
	}

	private CacheConfigBuilder clearPath() {
		path = CacheConfig.getDefaultInstance().getPath();
		bitField = -3 & bitField;
		af_();
		return this;
	}

	private void setPathBytes(i bytes) {
		path = bytes;
		bitField = 2 | bitField;
		af_();
	}

	@Override
	public final boolean hasOwner() {
		return (bitField & 4) == 4;
	}

	@Override
	public final String getOwner() {
		Object obj = owner;
		if (!(obj instanceof String)) {
			i bytes = (i) obj;
			String s = bytes.b();
			owner = s;
			return s;
		} else {
			return (String) obj;
		}
	}

	/**
	 * The parameter is called name, but the method writes owner and bit 4.
	 */
	private CacheConfigBuilder setOwner(String name) {
		if (name == null) {
			throw new NullPointerException();
		} else {
			owner = name;
			bitField = 4 | bitField;
			af_();
			return this;
		}
	}

	private CacheConfigBuilder clearOwner() {
		owner = CacheConfig.getDefaultInstance().getOwner();
		bitField = -5 & bitField;
		af_();
		return this;
	}

	private void setOwnerBytes(i bytes) {
		owner = bytes;
		bitField = 4 | bitField;
		af_();
	}

	@Override
	public final boolean hasTimeout() {
		return (bitField & 8) == 8;
	}

	@Override
	public final int getTimeout() {
		return timeout;
	}

	private CacheConfigBuilder setTimeout(int timeout) {
		this.timeout = timeout;
		bitField = 8 | bitField;
		af_();
		return this;
	}

	/**
	 * Resets to the literal 0, whereas the string clears read the default instance's value.
	 */
	private CacheConfigBuilder clearTimeout() {
		timeout = 0;
		bitField = -9 & bitField;
		af_();
		return this;
	}

	@Override
	public final boolean hasPriority() {
		// 0x10 and 16 are the same value, so this tests only that bit.
		return (bitField & 0x10) == 16;
	}

	@Override
	public final int getPriority() {
		return priority;
	}

	private CacheConfigBuilder setPriority(int priority) {
		this.priority = priority;
		bitField = 0x10 | bitField;
		af_();
		return this;
	}

	private CacheConfigBuilder clearPriority() {
		priority = 0;
		bitField = -17 & bitField;
		af_();
		return this;
	}
}

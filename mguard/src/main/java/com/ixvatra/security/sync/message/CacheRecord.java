/*
 * Holds a record of up to three sub-messages: pageInfo (a Header), threadInfo (a PageInfo) and
 * taskInfo (a BatchHeader), at field numbers 1 to 3, with bitField0_ marking which are present.
 * Instances come from CacheRecordBuilder, through the parseFrom methods and builder hooks, plus
 * one shared DEFAULT_INSTANCE. a() requires pageInfo to be present and valid. a(n) and b() write
 * and size only the fields that are set. The results of a() and b() are cached the first time they
 * are computed.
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

//同步消息中的消息元素定义
public final class CacheRecord extends dk
        implements CacheRecordOrBuilder {
    
    CacheRecord(CacheRecordBuilder builder) {
        super(builder);
    }
    private CacheRecord() {
    }

    /**
     * Holds a() as -1 for not yet checked, 0 for false and 1 for true; once it is 0 or 1, later
     * calls return it without checking pageInfo again.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean a() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        if (!hasPageInfo()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!getPageInfo().a()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * b() runs first and fills the size cache if it is still -1. Then each set field is written
     * under its number in the order 1, 2, 3, and b_().a(output) comes last. An unset field is
     * skipped even though the object field holds a default.
     */
    @Override
    public final void a(n output)
                        throws IOException {
        b();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.b(1, pageInfo);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.b(2, threadInfo);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.b(3, taskInfo);
        }
        b_().a(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Adds n.e(number, field) for each set field plus b_().b() and caches the sum. Nothing in this
     * class resets the cache, so later calls return the first total. Example: with mask 0x05,
     * threadInfo adds nothing.
     */
    @Override
    public final int b() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += n
                    .e(1, pageInfo);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += n
                    .e(2, threadInfo);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += n
                    .e(3, taskInfo);
        }
        size += b_().b();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final dv g() {
        return RuleRegistry.cacheRecordAccessorTable;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected final Object B() {
        return super.B();
    }

    /**
     * Each parseFrom merges the input into a fresh builder through one of its a(...) overloads, or
     * through mergeFromStream in the last one, and then hands it to
     * CacheRecordBuilder.buildChecked.
     */
    private static CacheRecord parseFrom(i data)
            throws es {
        return CacheRecordBuilder.buildChecked(( CacheRecordBuilder) CacheRecordBuilder.createBuilder().a(data));
    }
    private static CacheRecord parseFrom(i data, df extensionRegistry) throws es {
        return CacheRecordBuilder.buildChecked((CacheRecordBuilder) CacheRecordBuilder.createBuilder().a(data, extensionRegistry));
    }
    private static CacheRecord parseFrom(byte[] data)
            throws es {
        return CacheRecordBuilder.buildChecked((CacheRecordBuilder) CacheRecordBuilder.createBuilder().a(data));
    }
    private static CacheRecord parseFrom(byte[] data, df extensionRegistry) throws es {
        return CacheRecordBuilder.buildChecked((CacheRecordBuilder) CacheRecordBuilder.createBuilder().a(data, extensionRegistry));
    }
    private static CacheRecord parseFrom(InputStream input)
            throws es {
        return CacheRecordBuilder.buildChecked((CacheRecordBuilder) CacheRecordBuilder.createBuilder().a(input));
    }
    private static CacheRecord parseFrom(InputStream input, df extensionRegistry) throws es {
        return CacheRecordBuilder.buildChecked((CacheRecordBuilder) CacheRecordBuilder.createBuilder().a(input, extensionRegistry));
    }
    /**
     * When builder.b(input) returns false, nothing is built and null is returned instead of a
     * record.
     */
    private static CacheRecord parseDelimitedFrom(InputStream input) throws IOException {
        CacheRecordBuilder builder = CacheRecordBuilder.createBuilder();
        if (builder.b(input))
            return CacheRecordBuilder.buildChecked(builder);
        
        return null;
    }
    private static CacheRecord parseDelimitedFrom(InputStream input, df extensionRegistry) throws IOException {
        CacheRecordBuilder builder = CacheRecordBuilder.createBuilder();
        if (builder.b(input, extensionRegistry))
            return CacheRecordBuilder.buildChecked(builder);
        
        return null;
    }
    private static CacheRecord parseFrom(m input)
            throws es {
        return CacheRecordBuilder.buildChecked((CacheRecordBuilder) CacheRecordBuilder.createBuilder().a(input));
    }
    private static CacheRecord parseFrom(m input, df extensionRegistry) throws es {
        return CacheRecordBuilder.buildChecked(CacheRecordBuilder.createBuilder().mergeFromStream(input, extensionRegistry));
    }

   static {
       // The default instance gets each field's type default while bitField0_ stays 0, so every
       // has* method returns false on it even though the getters return those defaults.
       CacheRecord instance = new CacheRecord();
       DEFAULT_INSTANCE = instance;
       instance.pageInfo = Header.getDefaultInstance();
       instance.threadInfo = PageInfo.getDefaultInstance();
       instance.taskInfo = BatchHeader.getDefaultInstance();
    }

    private static final CacheRecord DEFAULT_INSTANCE;
    
    public static CacheRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static CacheRecord defaultRecord() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ev I() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ex H() {
        return DEFAULT_INSTANCE;
    }

    public static final cj
        getDescriptor() {
        return RuleRegistry.cacheRecordDescriptor;
    }

    @Override
    public final ew D() {
        return toBuilderInstance();
    }
    
    private static CacheRecordBuilder newBuilder() {
        return CacheRecordBuilder.createBuilder();
    }

    private static CacheRecordBuilder newEmptyBuilder() {
        return CacheRecordBuilder.createBuilder();
    }

    private static CacheRecordBuilder newBuilder(CacheRecord prototype) {
        return CacheRecordBuilder.createBuilder().mergeFromRecord(prototype);
    }
    
    @Override
    public final ew E() {
        return CacheRecordBuilder.createBuilder();
    }
    
    @Override
    public final ey F() {
        return toBuilderInstance();
    }

    @Override
    public final ey G() {
        return CacheRecordBuilder.createBuilder();
    }

    /**
     * D() and F() both come here for a new builder pre-filled by merging this record, whereas E()
     * and G() return an empty builder.
     */
    private CacheRecordBuilder toBuilderInstance() {
        return CacheRecordBuilder.createBuilder().mergeFromRecord(this);
    }

    @Override
    protected final ew a(dp parent) {
        return new CacheRecordBuilder(parent);
    }

    private static CacheRecordBuilder newBuilderWithParent(dp parent) {
        return new CacheRecordBuilder(parent);
    }

    
    public static final int PAGE_INFO_FIELD_NUMBER = 1;
    
     Header pageInfo;
    
    @Override
    public final boolean hasPageInfo() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
     }
    
    /**
     * Returns the field whether or not bit 0 is set; only hasPageInfo tells a stored value from a
     * default, and the other two getters work the same way.
     */
    @Override
    public final Header getPageInfo() {
         return pageInfo;
     }
    
    /**
     * Returns the same pageInfo object, seen as an ItemInfoOrBuilder; the other OrBuilder getters
     * likewise return their stored field unchanged.
     */
    @Override
    public final ItemInfoOrBuilder getPageInfoOrBuilder() {
         return pageInfo;
     }

    
    public static final int THREAD_INFO_FIELD_NUMBER = 2;
    
     PageInfo threadInfo;
    
    @Override
    public final boolean hasThreadInfo() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
     }
    
    @Override
    public final PageInfo getThreadInfo() {
         return threadInfo;
     }
    
    @Override
    public final DeviceInfoOrBuilder getThreadInfoOrBuilder() {
         return threadInfo;
     }

    
    public static final int TASK_INFO_FIELD_NUMBER = 3;
    
     BatchHeader taskInfo;
    
    @Override
    public final boolean hasTaskInfo() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
     }
    
    @Override
    public final BatchHeader getTaskInfo() {
         return taskInfo;
     }
    
    @Override
    public final BatchHeaderOrBuilder getTaskInfoOrBuilder() {
         return taskInfo;
     }

    /**
     * Sets the same three defaults as the static block and leaves bitField0_ unchanged.
     */
    private void initFields() {
        pageInfo = Header.getDefaultInstance();
        threadInfo = PageInfo.getDefaultInstance();
        taskInfo = BatchHeader.getDefaultInstance();
    }

    
    /**
     * Bit 0x01 marks pageInfo, 0x02 threadInfo and 0x04 taskInfo; the has* methods, a(n) and b()
     * all read it.
     */
    int bitField0_;
    
    }

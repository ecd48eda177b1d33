package com.ixvatra.security.sync.message;

import com.renvatec.messages.ct;
import com.renvatec.messages.cj;
import com.renvatec.messages.dv;

public final class RuleRegistry {
    static cj key1, key2, key3, key4, key5, key6, key7, key8, key9, key10;
    static dv value1, value2, value3, value4, value5, value6, value7, value8, value9, value10;

    static cj key11, key12, key13, key15, key16, key17, key18, key19, key20;
    static dv value11, value12, value13, value14, value15, value16, value17, value18, value19, value20;

    static cj key14, key21, key22, key23, key24, key25, key26, key27, key28, key29, key30;
    static dv value40, value21, value22, value23, value24, value25, value26, value27, value28, value29, value30;

    static cj key31, key32, key33, key34, key35, key36, key37, key38;
    static dv value31, value32, value33, value34, value35, value36, value37, value38;

    static cj key39, key40, key41, key42, key43, key44, key45, key46, key47, key48;
    static dv value39, value41, value42, value43, value44, value45, value46, value47, value48;

    static cj key49, key50, key51, key52, key53, key54, key55, key56, key57, key58, key59, key60;
    static dv value49, value50, value51, value52, value53, value54, value55, value56, value57, value58, value59, value60;

    static ct table;

    // Builds the table from the encoded definitions and its dependency; the loader receives the result.
    static {
        String[] strs = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        ConfigLoader loader = new ConfigLoader();
        ct.a(strs, new ct[]{DefaultRuleSet.getTable()}, loader);
    }

    private RuleRegistry() {

    }

    private static void noOp() {

    }

    public static ct getTable() {
        return table;
    }

}

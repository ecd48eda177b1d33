/*
 * Read accessors that MessageBuilder implements: an optional name and optional settings, each with
 * a presence check, plus an indexed item list readable as messages or builder views.
 */
package com.renvatec.messages;

import java.util.List;

public abstract interface NamedMessageOrBuilder extends ProtoMessageOrBuilder
{
  public abstract boolean hasName();

  public abstract String getName();

  public abstract List getItemList();

  public abstract List getItemOrBuilderList();

  public abstract int getItemCount();

  public abstract Item getItem(int index);

  public abstract ItemOrBuilder getItemOrBuilder(int index);

  public abstract boolean hasSettings();

  public abstract Settings getSettings();

  public abstract SettingsOrBuilder getSettingsOrBuilder();
}

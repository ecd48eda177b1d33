/*
 * Builds NamedMessage values with three fields: a name held as either String or Bytes, a repeated
 * list of Item, and an optional Settings submessage. Items and settings each live in one of two
 * forms: a plain value (items_, settings_) or a nested field builder created on demand, after
 * which the plain field is set to null and accessors read through the builder. Setters call
 * onChanged; buildPartial snapshots the state into a message and build adds an initialization
 * check. mergeFrom folds in another message, and mergeFromStream folds in wire-format input.
 */
package com.renvatec.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends GeneratedBuilder
  implements NamedMessageOrBuilder
{
  // bit 0: name set, bit 1: items_ is a private mutable copy, bit 2: settings set
  private int bitField;
  /**
   * Holds either a String or a Bytes value; getName decodes Bytes on first read and stores the
   * String back so later reads skip decoding.
   */
  private Object name_ = "";
  /**
   * Starts as the shared immutable empty list; while bit 1 is clear it may be shared with a
   * message, so ensureItemsIsMutable copies it before any in-place change. It becomes null once
   * itemsBuilder exists.
   */
  private List items_ = Collections.emptyList();
  private RepeatedMessageBuilder itemsBuilder;
  /**
   * Plain settings value used until getSettingsFieldBuilder creates settingsBuilder and nulls this
   * field; presence comes from bit 2, not from comparing with the default instance.
   */
  private Settings settings_ = Settings.getDefaultInstance();
  private SingleMessageBuilder settingsBuilder;

  MessageBuilder(BuilderParent parent)
  {
    this(parent, (byte)0);
  }

  /**
   * Each override from here through clearProto either returns the NamedMessage default instance or
   * forwards to clearFields, copy, buildPartial, build, mergeFromMessage or mergeFromStream, which
   * hold the actual logic.
   */
  @Override
  public final GeneratedBuilder clear()
  {
    return clearFields();
  }

  @Override
  public final GeneratedBuilder cloneBuilder()
  {
    return copy();
  }

  @Override
  public final LiteMessage getDefaultLite()
  {
    return NamedMessage.getDefaultInstance();
  }

  @Override
  public final ProtoMessage getDefaultProto()
  {
    return NamedMessage.getDefaultInstance();
  }

  @Override
  public final ProtoMessage buildPartialProto()
  {
    return buildPartial();
  }

  @Override
  public final ProtoMessage buildProto()
  {
    return build();
  }

  @Override
  public final LiteMessage buildPartialLite()
  {
    return buildPartial();
  }

  @Override
  public final LiteMessage buildLite()
  {
    return build();
  }

  @Override
  public final AbstractProtoBuilder mergeAbstract(ProtoMessage message)
  {
    return mergeFromMessage(message);
  }

  @Override
  public final AbstractProtoBuilder parseAbstract(CodedInput input, ExtensionLookup extensions)
  {
    return mergeFromStream(input, extensions);
  }

  @Override
  public final AbstractProtoBuilder cloneAbstract()
  {
    return copy();
  }

  @Override
  public final AbstractLiteBuilder parseAbstractLite(CodedInput input, ExtensionLookup extensions)
  {
    return mergeFromStream(input, extensions);
  }

  @Override
  public final AbstractProtoBuilder clearAbstract()
  {
    return clearFields();
  }

  @Override
  public final ProtoMessageBuilder mergeProto(ProtoMessage message)
  {
    return mergeFromMessage(message);
  }

  @Override
  public final LiteMessageBuilder parseLite(CodedInput input, ExtensionLookup extensions)
  {
    return mergeFromStream(input, extensions);
  }

  @Override
  public final Object clone()
  {
    return copy();
  }

  @Override
  public final AbstractLiteBuilder cloneAbstractLite()
  {
    return copy();
  }

  @Override
  public final ProtoMessageBuilder parseProto(CodedInput input, ExtensionLookup extensions)
  {
    return mergeFromStream(input, extensions);
  }

  @Override
  public final LiteMessageBuilder cloneLite()
  {
    return copy();
  }

  @Override
  public final LiteMessageBuilder clearLite()
  {
    return clearFields();
  }

  @Override
  public final ProtoMessageBuilder cloneProto()
  {
    return copy();
  }

  @Override
  public final ProtoMessageBuilder clearProto()
  {
    return clearFields();
  }

  private static MessageDescriptor getDescriptor()
  {
    return MessagesProto.messageDescriptor;
  }

  @Override
  protected final FieldAccessTable getFieldAccessTable()
  {
    return MessagesProto.messageFieldAccessTable;
  }

  MessageBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private MessageBuilder(BuilderParent parent, byte unused)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * When alwaysUseFieldBuilders is set, both nested builders are created at construction, so
   * items_ and settings_ are null from the start and every access goes through the builders.
   */
  private void maybeForceBuilderInitialization()
  {
    if (GeneratedMessageBase.alwaysUseFieldBuilders)
    {
      getItemsFieldBuilder();
      getSettingsFieldBuilder();
    }
  }

  private static MessageBuilder create()
  {
    return new MessageBuilder();
  }

  private MessageBuilder clearFields()
  {
    super.clear();
    this.name_ = "";
    // The masks -2, -3 and -5 equal ~1, ~2 and ~4, clearing bits 0, 1 and 2 respectively.
    this.bitField &= -2;
    if (this.itemsBuilder == null)
    {
      this.items_ = Collections.emptyList();
      this.bitField &= -3;
    }
    else
    {
      // In builder mode the nested builder keeps the list and is emptied rather than replaced.
      this.itemsBuilder.clear();
    }
    if (this.settingsBuilder == null)
      this.settings_ = Settings.getDefaultInstance();
    else
      this.settingsBuilder.clear();
    // Settings presence is dropped in both modes, so hasSettings turns false even while
    // settingsBuilder still exists.
    this.bitField &= -5;
    return this;
  }

  /**
   * Copies through a partial snapshot merged into a fresh builder, so a builder with uninitialized
   * items can still be copied without the check in build.
   */
  private MessageBuilder copy()
  {
    return new MessageBuilder().mergeFrom(buildPartial());
  }

  @Override
  public final MessageDescriptor getDescriptorForType()
  {
    return NamedMessage.getDescriptor();
  }

  private static NamedMessage getDefaultInstance()
  {
    return NamedMessage.getDefaultInstance();
  }

  /**
   * Throws the unchecked exception from newUninitializedMessageException when the built message
   * reports itself uninitialized; buildPartial does no such check.
   */
  public final NamedMessage build()
  {
    NamedMessage result = buildPartial();
    if (!result.isInitialized())
      throw newUninitializedMessageException(result);
    return result;
  }

  /**
   * Same as build, but the failure is converted into the checked InvalidMessageException.
   */
  private NamedMessage buildOrThrow()
    throws InvalidMessageException
  {
    NamedMessage result = buildPartial();
    if (!result.isInitialized())
      throw newUninitializedMessageException(result).asInvalidMessageException();
    return result;
  }

  /**
   * Builder bits are remapped into the message's layout: the name bit 0x1 stays 1 and the settings
   * bit 0x4 becomes 2, while the items bit is only a mutability flag and is not carried. For
   * example, bitField 5 (name and settings set) yields toBits 3.
   */
  public final NamedMessage buildPartial()
  {
    NamedMessage result = new NamedMessage(this);
    int fromBits = this.bitField;
    int toBits = 0;
    if ((fromBits & 0x1) == 1)
      toBits = 1;
    result.name_ = this.name_;
    if (this.itemsBuilder == null)
    {
      // The private list is frozen and bit 1 cleared so the message can share it; the next builder
      // edit copies it through ensureItemsIsMutable instead of changing the message's list.
      if ((this.bitField & 0x2) == 2)
      {
        this.items_ = Collections.unmodifiableList(this.items_);
        this.bitField &= -3;
      }
      result.items_ = this.items_;
    }
    else
    {
      result.items_ = this.itemsBuilder.build();
    }
    if ((fromBits & 0x4) == 4)
      toBits |= 2;
    if (this.settingsBuilder == null)
      result.settings_ = this.settings_;
    else
      result.settings_ = ((Settings)this.settingsBuilder.build());
    result.bitField = toBits;
    onBuilt();
    return result;
  }

  /**
   * A NamedMessage gets the typed field-by-field merge; any other message type is handed to the
   * base-class mergeAbstract.
   */
  private MessageBuilder mergeFromMessage(ProtoMessage message)
  {
    if ((message instanceof NamedMessage))
      return mergeFrom((NamedMessage)message);
    super.mergeAbstract(message);
    return this;
  }

  public final MessageBuilder mergeFrom(NamedMessage other)
  {
    // Merging the default instance changes nothing, not even unknown fields.
    if (other != NamedMessage.getDefaultInstance())
    {
      // A set name overwrites the current one; an unset name leaves it untouched.
      if (other.hasName())
      {
        String name = other.getName();
        if (name == null)
          throw new NullPointerException();
        this.bitField |= 1;
        this.name_ = name;
        onChanged();
      }
      if (this.itemsBuilder == null)
      {
        if (!other.items_.isEmpty())
        {
          // An empty local list adopts the other message's list without copying and clears bit 1,
          // so a later local edit copies it first; a non-empty local list is made private and the
          // other items are appended.
          if (this.items_.isEmpty())
          {
            this.items_ = other.items_;
            this.bitField &= -3;
          }
          else
          {
            ensureItemsIsMutable();
            this.items_.addAll(other.items_);
          }
          onChanged();
        }
      }
      else if (!other.items_.isEmpty())
      {
        // An empty nested builder is disposed and the other list adopted directly, with a new
        // field builder created only when alwaysUseFieldBuilders demands it; a non-empty builder
        // gets the items appended.
        if (this.itemsBuilder.isEmpty())
        {
          this.itemsBuilder.dispose();
          this.itemsBuilder = null;
          this.items_ = other.items_;
          this.bitField &= -3;
          this.itemsBuilder = (GeneratedMessageBase.alwaysUseFieldBuilders ? getItemsFieldBuilder() : null);
        }
        else
        {
          this.itemsBuilder.addAllMessages(other.items_);
        }
      }
      if (other.hasSettings())
      {
        Settings settings = other.getSettings();
        if (this.settingsBuilder == null)
        {
          // Settings already set to a non-default value are merged field by field with the
          // incoming ones; otherwise the incoming settings replace them outright.
          if (((this.bitField & 0x4) == 4) && (this.settings_ != Settings.getDefaultInstance()))
            this.settings_ = Settings.newBuilder(this.settings_).mergeFrom(settings).buildPartial();
          else
            this.settings_ = settings;
          onChanged();
        }
        else
        {
          this.settingsBuilder.mergeFrom(settings);
        }
        this.bitField |= 4;
      }
      mergeUnknownFields(other.getUnknownFields());
    }
    return this;
  }

  /**
   * Returns false at the first uninitialized item; settings are checked only when present, so
   * unset settings never make the builder uninitialized.
   */
  @Override
  public final boolean isInitialized()
  {
    int i = 0;
    while (i < getItemCount())
    {
      if (!getItem(i).isInitialized())
        return false;
      i++;
    }
    if (hasSettings())
      return getSettings().isInitialized();
    return true;
  }

  /**
   * Reads fields until tag 0 or until parseUnknownField declines a tag, then installs the
   * collected unknown fields. A repeated name overwrites, each item tag appends one more item, and
   * repeated settings merge into the earlier ones.
   */
  public final MessageBuilder mergeFromStream(CodedInput input, ExtensionLookup extensions)
  {
    // Starts from the unknown fields already held, so newly read ones are added to them rather
    // than replacing them.
    UnknownFieldsBuilder unknownFields = UnknownFields.newBuilder(getUnknownFields());
    while (true)
    {
      int tag = input.readTag();
      // tag 10: name, 18: one item, 26: settings; 0 ends the input
      switch (tag)
      {
      default:
        // A false result from parseUnknownField ends parsing just as tag 0 does.
        if (parseUnknownField(input, unknownFields, extensions, tag))
          break;
        setUnknownFields(unknownFields.build());
        onChanged();
        return this;
      case 0:
        setUnknownFields(unknownFields.build());
        onChanged();
        return this;
      // Each known tag is the field number times 8 plus wire type 2 for length-delimited data:
      // 1*8+2=10, 2*8+2=18, 3*8+2=26.
      case 10:
        this.bitField |= 1;
        // The raw Bytes are stored, and decoding to String waits for getName.
        this.name_ = input.readBytes();
        break;
      case 18:
        ItemBuilder itemBuilder = Item.newBuilder();
        input.readMessage(itemBuilder, extensions);
        // buildPartial keeps items that are missing required fields; they are caught later by this
        // builder's isInitialized.
        Item item = itemBuilder.buildPartial();
        if (this.itemsBuilder == null)
        {
          if (item == null)
            throw new NullPointerException();
          ensureItemsIsMutable();
          this.items_.add(item);
          onChanged();
        }
        else
        {
          this.itemsBuilder.addMessage(item);
        }
        break;
      case 26:
        SettingsBuilder subBuilder = Settings.newBuilder();
        // Existing settings are loaded into the sub-builder first, so the value read is merged
        // over them instead of replacing them.
        if (hasSettings())
          subBuilder.mergeFrom(getSettings());
        input.readMessage(subBuilder, extensions);
        Settings settings = subBuilder.buildPartial();
        if (this.settingsBuilder == null)
        {
          if (settings == null)
            throw new NullPointerException();
          this.settings_ = settings;
          onChanged();
        }
        else
        {
          this.settingsBuilder.setMessage(settings);
        }
        this.bitField |= 4;
      }
    }
  }

  @Override
  public final boolean hasName()
  {
    return (this.bitField & 0x1) == 1;
  }

  @Override
  public final String getName()
  {
    Object value = this.name_;
    if (!(value instanceof String))
    {
      String str = ((Bytes)value).toStringUtf8();
      this.name_ = str;
      return str;
    }
    return (String)value;
  }

  private MessageBuilder setName(String name)
  {
    if (name == null)
      throw new NullPointerException();
    this.bitField |= 1;
    this.name_ = name;
    onChanged();
    return this;
  }

  /**
   * Restores the default instance's name value and drops the presence bit.
   */
  private MessageBuilder clearName()
  {
    this.bitField &= -2;
    this.name_ = NamedMessage.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  private void setNameBytes(Bytes name)
  {
    this.bitField |= 1;
    this.name_ = name;
    onChanged();
  }

  /**
   * Copy-on-write: bit 1 marks items_ as this builder's own ArrayList. Without that bit the list
   * may be the shared empty list or one adopted from a message, so it is copied once and the bit
   * is set.
   */
  private void ensureItemsIsMutable()
  {
    if ((this.bitField & 0x2) != 2)
    {
      this.items_ = new ArrayList(this.items_);
      this.bitField |= 2;
    }
  }

  /**
   * Plain mode returns a read-only view, so callers cannot change items_ outside the builder's
   * onChanged calls and mutability bit.
   */
  @Override
  public final List getItemList()
  {
    if (this.itemsBuilder == null)
      return Collections.unmodifiableList(this.items_);
    return this.itemsBuilder.getMessageList();
  }

  @Override
  public final int getItemCount()
  {
    if (this.itemsBuilder == null)
      return this.items_.size();
    return this.itemsBuilder.getCount();
  }

  @Override
  public final Item getItem(int index)
  {
    if (this.itemsBuilder == null)
      return (Item)this.items_.get(index);
    return (Item)this.itemsBuilder.getMessage(index);
  }

  private MessageBuilder setItem(int index, Item item)
  {
    if (this.itemsBuilder == null)
    {
      if (item == null)
        throw new NullPointerException();
      ensureItemsIsMutable();
      this.items_.set(index, item);
      onChanged();
    }
    else
    {
      this.itemsBuilder.setMessage(index, item);
    }
    return this;
  }

  /**
   * The given builder is built at call time, so later edits to it do not reach this list.
   */
  private MessageBuilder setItemBuilder(int index, ItemBuilder builder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items_.set(index, builder.build());
      onChanged();
    }
    else
    {
      this.itemsBuilder.setMessage(index, builder.build());
    }
    return this;
  }

  private MessageBuilder addItem(Item item)
  {
    if (this.itemsBuilder == null)
    {
      if (item == null)
        throw new NullPointerException();
      ensureItemsIsMutable();
      this.items_.add(item);
      onChanged();
    }
    else
    {
      this.itemsBuilder.addMessage(item);
    }
    return this;
  }

  private MessageBuilder insertItem(int index, Item item)
  {
    if (this.itemsBuilder == null)
    {
      if (item == null)
        throw new NullPointerException();
      ensureItemsIsMutable();
      this.items_.add(index, item);
      onChanged();
    }
    else
    {
      this.itemsBuilder.insertMessage(index, item);
    }
    return this;
  }

  private MessageBuilder addItemFromBuilder(ItemBuilder builder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items_.add(builder.build());
      onChanged();
    }
    else
    {
      this.itemsBuilder.addMessage(builder.build());
    }
    return this;
  }

  private MessageBuilder insertItemFromBuilder(int index, ItemBuilder builder)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items_.add(index, builder.build());
      onChanged();
    }
    else
    {
      this.itemsBuilder.insertMessage(index, builder.build());
    }
    return this;
  }

  private MessageBuilder addAllItems(Iterable values)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      GeneratedBuilder.addAll(values, this.items_);
      onChanged();
    }
    else
    {
      this.itemsBuilder.addAllMessages(values);
    }
    return this;
  }

  /**
   * Plain mode switches back to the shared empty list instead of emptying in place, since a
   * message built earlier may still hold the old list.
   */
  private MessageBuilder clearItems()
  {
    if (this.itemsBuilder == null)
    {
      this.items_ = Collections.emptyList();
      this.bitField &= -3;
      onChanged();
    }
    else
    {
      this.itemsBuilder.clear();
    }
    return this;
  }

  private MessageBuilder removeItem(int index)
  {
    if (this.itemsBuilder == null)
    {
      ensureItemsIsMutable();
      this.items_.remove(index);
      onChanged();
    }
    else
    {
      this.itemsBuilder.remove(index);
    }
    return this;
  }

  /**
   * Asking for a nested item builder switches items to builder mode.
   */
  private ItemBuilder getItemBuilder(int index)
  {
    return (ItemBuilder)getItemsFieldBuilder().getBuilder(index);
  }

  @Override
  public final ItemOrBuilder getItemOrBuilder(int index)
  {
    if (this.itemsBuilder == null)
      return (ItemOrBuilder)this.items_.get(index);
    return (ItemOrBuilder)this.itemsBuilder.getMessageOrBuilder(index);
  }

  @Override
  public final List getItemOrBuilderList()
  {
    if (this.itemsBuilder != null)
      return this.itemsBuilder.getMessageOrBuilderList();
    return Collections.unmodifiableList(this.items_);
  }

  private ItemBuilder addItemBuilder()
  {
    return (ItemBuilder)getItemsFieldBuilder().addBuilder(Item.getDefaultInstance());
  }

  private ItemBuilder addItemBuilderAt(int index)
  {
    return (ItemBuilder)getItemsFieldBuilder().insertBuilder(index, Item.getDefaultInstance());
  }

  private List getItemBuilderList()
  {
    return getItemsFieldBuilder().getBuilderList();
  }

  /**
   * The current list and its mutability bit go to the new RepeatedMessageBuilder, and items_ is
   * nulled so the nested builder becomes the only holder of the items.
   */
  private RepeatedMessageBuilder getItemsFieldBuilder()
  {
    if (this.itemsBuilder == null)
    {
      this.itemsBuilder = new RepeatedMessageBuilder(this.items_, (this.bitField & 0x2) == 2, getParentForChildren(), isClean());
      this.items_ = null;
    }
    return this.itemsBuilder;
  }

  @Override
  public final boolean hasSettings()
  {
    return (this.bitField & 0x4) == 4;
  }

  @Override
  public final Settings getSettings()
  {
    if (this.settingsBuilder == null)
      return this.settings_;
    return (Settings)this.settingsBuilder.getMessage();
  }

  /**
   * Replaces rather than merges; the presence bit is set in both modes.
   */
  private MessageBuilder setSettings(Settings settings)
  {
    if (this.settingsBuilder == null)
    {
      if (settings == null)
        throw new NullPointerException();
      this.settings_ = settings;
      onChanged();
    }
    else
    {
      this.settingsBuilder.setMessage(settings);
    }
    this.bitField |= 4;
    return this;
  }

  private MessageBuilder setSettingsBuilder(SettingsBuilder builder)
  {
    if (this.settingsBuilder == null)
    {
      this.settings_ = builder.build();
      onChanged();
    }
    else
    {
      this.settingsBuilder.setMessage(builder.build());
    }
    this.bitField |= 4;
    return this;
  }

  private MessageBuilder mergeSettings(Settings settings)
  {
    if (this.settingsBuilder == null)
    {
      if (((this.bitField & 0x4) == 4) && (this.settings_ != Settings.getDefaultInstance()))
        this.settings_ = Settings.newBuilder(this.settings_).mergeFrom(settings).buildPartial();
      else
        this.settings_ = settings;
      onChanged();
    }
    else
    {
      this.settingsBuilder.mergeFrom(settings);
    }
    this.bitField |= 4;
    return this;
  }

  private MessageBuilder clearSettings()
  {
    if (this.settingsBuilder == null)
    {
      this.settings_ = Settings.getDefaultInstance();
      onChanged();
    }
    else
    {
      this.settingsBuilder.clear();
    }
    this.bitField &= -5;
    return this;
  }

  /**
   * Marks settings present before returning the nested builder, so merely asking for it makes
   * hasSettings true even if nothing is edited.
   */
  private SettingsBuilder getSettingsBuilder()
  {
    this.bitField |= 4;
    onChanged();
    return (SettingsBuilder)getSettingsFieldBuilder().getBuilder();
  }

  /**
   * In builder mode this is the nested builder's live view, not a built snapshot.
   */
  @Override
  public final SettingsOrBuilder getSettingsOrBuilder()
  {
    if (this.settingsBuilder != null)
      return (SettingsOrBuilder)this.settingsBuilder.getMessageOrBuilder();
    return this.settings_;
  }

  /**
   * Seeds the nested builder with the current settings value and nulls settings_, so getSettings
   * then reads only from settingsBuilder.
   */
  private SingleMessageBuilder getSettingsFieldBuilder()
  {
    if (this.settingsBuilder == null)
    {
      this.settingsBuilder = new SingleMessageBuilder(this.settings_, getParentForChildren(), isClean());
      this.settings_ = null;
    }
    return this.settingsBuilder;
  }
}

package com.valrorio.meridian.grpccode;

import com.valrorio.protobuf.ByteString;
import com.valrorio.protobuf.CodedInputStream;
import com.valrorio.protobuf.ExtensionRegistryLite;
import com.valrorio.protobuf.GeneratedMessageLite;
import com.valrorio.protobuf.Internal;
import com.valrorio.protobuf.InvalidProtocolBufferException;
import com.valrorio.protobuf.MessageLite;
import com.valrorio.protobuf.MessageLiteOrBuilder;
import com.valrorio.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class trackProto {
  private trackProto() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface AssetRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for resourceType.
     */
    int getResourceTypeValue();
    /**
     * @return The resourceType.
     */
    AssetRequest.ResourceType getResourceType();

    /**
     * @return The locationId.
     */
    String getLocationId();
    /**
     * @return The bytes for locationId.
     */
    ByteString
        getLocationIdBytes();

    /**
     * @return A list containing the resourceIds.
     */
    List<String>
        getResourceIdsList();
    /**
     * @return The count of resourceIds.
     */
    int getResourceIdsCount();
    /**
     * @param index The index of the element to return.
     * @return The resourceIds at the given index.
     */
    String getResourceIds(int index);
    /**
     * @param index The index of the value to return.
     * @return The bytes of the resourceIds at the given index.
     */
    ByteString
        getResourceIdsBytes(int index);

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public  static final class AssetRequest extends
      GeneratedMessageLite<
          AssetRequest, AssetRequest.Builder> implements
      AssetRequestOrBuilder {
    private AssetRequest() {
      locationId_ = "";
      resourceIds_ = emptyProtobufList();
    }
    public enum ResourceType
        implements Internal.EnumLite {
      LOCATION(0),
      TAG(1),
      FLOOR(2),
      LABEL(3),
      ZONE(4),
      UNRECOGNIZED(-1),
      ;

      public static final int LOCATION_VALUE = 0;
      public static final int TAG_VALUE = 1;
      public static final int FLOOR_VALUE = 2;
      public static final int LABEL_VALUE = 3;
      public static final int ZONE_VALUE = 4;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ResourceType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static ResourceType forNumber(int value) {
        switch (value) {
          case 0: return LOCATION;
          case 1: return TAG;
          case 2: return FLOOR;
          case 3: return LABEL;
          case 4: return ZONE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ResourceType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ResourceType> internalValueMap =
            new Internal.EnumLiteMap<ResourceType>() {
              @Override
              public ResourceType findValueByNumber(int number) {
                return ResourceType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return ResourceTypeVerifier.INSTANCE;
      }

      private static final class ResourceTypeVerifier implements
           Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new ResourceTypeVerifier();
        @Override
        public boolean isInRange(int number) {
          return ResourceType.forNumber(number) != null;
        }
      };

      private final int value;

      private ResourceType(int value) {
        this.value = value;
      }
    }

    public static final int RESOURCE_TYPE_FIELD_NUMBER = 1;
    private int resourceType_;
    /**
     * @return The enum numeric value on the wire for resourceType.
     */
    @Override
    public int getResourceTypeValue() {
      return resourceType_;
    }
    /**
     * @return The resourceType.
     */
    @Override
    public ResourceType getResourceType() {
      ResourceType result = ResourceType.forNumber(resourceType_);
      return result == null ? ResourceType.UNRECOGNIZED : result;
    }
    /**
     * @param value The enum numeric value on the wire for resourceType to set.
     */
    private void setResourceTypeValue(int value) {
        resourceType_ = value;
    }
    /**
     * @param value The resourceType to set.
     */
    private void setResourceType(ResourceType value) {
      resourceType_ = value.getNumber();

    }
    private void clearResourceType() {

      resourceType_ = 0;
    }

    public static final int LOCATION_ID_FIELD_NUMBER = 2;
    private String locationId_;
    /**
     * @return The locationId.
     */
    @Override
    public String getLocationId() {
      return locationId_;
    }
    /**
     * @return The bytes for locationId.
     */
    @Override
    public ByteString
        getLocationIdBytes() {
      return ByteString.copyFromUtf8(locationId_);
    }
    /**
     * @param value The locationId to set.
     */
    private void setLocationId(
        String value) {
      value.getClass();

      locationId_ = value;
    }
    private void clearLocationId() {

      locationId_ = getDefaultInstance().getLocationId();
    }
    /**
     * @param value The bytes for locationId to set.
     */
    private void setLocationIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      locationId_ = value.toStringUtf8();

    }

    public static final int RESOURCE_IDS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<String> resourceIds_;
    /**
     * @return A list containing the resourceIds.
     */
    @Override
    public List<String>
        getResourceIdsList() {
      return resourceIds_;
    }
    /**
     * @return The count of resourceIds.
     */
    @Override
    public int getResourceIdsCount() {
      return resourceIds_.size();
    }
    /**
     * @param index The index of the element to return.
     * @return The resourceIds at the given index.
     */
    @Override
    public String getResourceIds(int index) {
      return resourceIds_.get(index);
    }
    /**
     * @param index The index of the value to return.
     * @return The bytes of the resourceIds at the given index.
     */
    @Override
    public ByteString
        getResourceIdsBytes(int index) {
      return ByteString.copyFromUtf8(resourceIds_.get(index));
    }
    private void ensureResourceIdsIsMutable() {
      Internal.ProtobufList<String> tmp = resourceIds_;
      if (!tmp.isModifiable()) {
        resourceIds_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * @param index The index to set the value at.
     * @param value The resourceIds to set.
     */
    private void setResourceIds(
        int index, String value) {
      value.getClass();
      ensureResourceIdsIsMutable();
      resourceIds_.set(index, value);
    }
    /**
     * @param value The resourceIds to add.
     */
    private void addResourceIds(
        String value) {
      value.getClass();
      ensureResourceIdsIsMutable();
      resourceIds_.add(value);
    }
    /**
     * @param values The resourceIds to add.
     */
    private void addAllResourceIds(
        Iterable<String> values) {
      ensureResourceIdsIsMutable();
      com.valrorio.protobuf.AbstractMessageLite.addAll(values, resourceIds_);
    }
    private void clearResourceIds() {
      resourceIds_ = emptyProtobufList();
    }
    /**
     * @param value The bytes of the resourceIds to add.
     */
    private void addResourceIdsBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      ensureResourceIdsIsMutable();
      resourceIds_.add(value.toStringUtf8());
    }

    public static AssetRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AssetRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AssetRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AssetRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AssetRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AssetRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AssetRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AssetRequest, Builder> implements
        AssetRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The enum numeric value on the wire for resourceType.
       */
      @Override
      public int getResourceTypeValue() {
        return instance.getResourceTypeValue();
      }
      /**
       * @param value The enum numeric value on the wire for resourceType to set.
       * @return This builder for chaining.
       */
      public Builder setResourceTypeValue(int value) {
        copyOnWrite();
        instance.setResourceTypeValue(value);
        return this;
      }
      /**
       * @return The resourceType.
       */
      @Override
      public ResourceType getResourceType() {
        return instance.getResourceType();
      }
      /**
       * @param value The resourceType to set.
       * @return This builder for chaining.
       */
      public Builder setResourceType(ResourceType value) {
        copyOnWrite();
        instance.setResourceType(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearResourceType() {
        copyOnWrite();
        instance.clearResourceType();
        return this;
      }

      /**
       * @return The locationId.
       */
      @Override
      public String getLocationId() {
        return instance.getLocationId();
      }
      /**
       * @return The bytes for locationId.
       */
      @Override
      public ByteString
          getLocationIdBytes() {
        return instance.getLocationIdBytes();
      }
      /**
       * @param value The locationId to set.
       * @return This builder for chaining.
       */
      public Builder setLocationId(
          String value) {
        copyOnWrite();
        instance.setLocationId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLocationId() {
        copyOnWrite();
        instance.clearLocationId();
        return this;
      }
      /**
       * @param value The bytes for locationId to set.
       * @return This builder for chaining.
       */
      public Builder setLocationIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setLocationIdBytes(value);
        return this;
      }

      /**
       * @return A list containing the resourceIds.
       */
      @Override
      public List<String>
          getResourceIdsList() {
        return Collections.unmodifiableList(
            instance.getResourceIdsList());
      }
      /**
       * @return The count of resourceIds.
       */
      @Override
      public int getResourceIdsCount() {
        return instance.getResourceIdsCount();
      }
      /**
       * @param index The index of the element to return.
       * @return The resourceIds at the given index.
       */
      @Override
      public String getResourceIds(int index) {
        return instance.getResourceIds(index);
      }
      /**
       * @param index The index of the value to return.
       * @return The bytes of the resourceIds at the given index.
       */
      @Override
      public ByteString
          getResourceIdsBytes(int index) {
        return instance.getResourceIdsBytes(index);
      }
      /**
       * @param index The index to set the value at.
       * @param value The resourceIds to set.
       * @return This builder for chaining.
       */
      public Builder setResourceIds(
          int index, String value) {
        copyOnWrite();
        instance.setResourceIds(index, value);
        return this;
      }
      /**
       * @param value The resourceIds to add.
       * @return This builder for chaining.
       */
      public Builder addResourceIds(
          String value) {
        copyOnWrite();
        instance.addResourceIds(value);
        return this;
      }
      /**
       * @param values The resourceIds to add.
       * @return This builder for chaining.
       */
      public Builder addAllResourceIds(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllResourceIds(values);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearResourceIds() {
        copyOnWrite();
        instance.clearResourceIds();
        return this;
      }
      /**
       * @param value The bytes of the resourceIds to add.
       * @return This builder for chaining.
       */
      public Builder addResourceIdsBytes(
          ByteString value) {
        copyOnWrite();
        instance.addResourceIdsBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AssetRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "resourceType_",
            "locationId_",
            "resourceIds_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\f\u0002" +
              "\u0208\u0003\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AssetRequest> parser = PARSER;
          if (parser == null) {
            synchronized (AssetRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.valrorio.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<AssetRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final AssetRequest DEFAULT_INSTANCE;
    static {
      AssetRequest defaultInstance = new AssetRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AssetRequest.class, defaultInstance);
    }

    public static AssetRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AssetRequest> PARSER;

    public static Parser<AssetRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AssetRequestListOrBuilder extends
      MessageLiteOrBuilder {

    List<AssetRequest>
        getAssetRequestsList();
    AssetRequest getAssetRequests(int index);
    int getAssetRequestsCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public  static final class AssetRequestList extends
      GeneratedMessageLite<
          AssetRequestList, AssetRequestList.Builder> implements
      AssetRequestListOrBuilder {
    private AssetRequestList() {
      assetRequests_ = emptyProtobufList();
    }
    public static final int ASSET_REQUESTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<AssetRequest> assetRequests_;
    @Override
    public List<AssetRequest> getAssetRequestsList() {
      return assetRequests_;
    }
    public List<? extends AssetRequestOrBuilder>
        getAssetRequestsOrBuilderList() {
      return assetRequests_;
    }
    @Override
    public int getAssetRequestsCount() {
      return assetRequests_.size();
    }
    @Override
    public AssetRequest getAssetRequests(int index) {
      return assetRequests_.get(index);
    }
    public AssetRequestOrBuilder getAssetRequestsOrBuilder(
        int index) {
      return assetRequests_.get(index);
    }
    private void ensureAssetRequestsIsMutable() {
      Internal.ProtobufList<AssetRequest> tmp = assetRequests_;
      if (!tmp.isModifiable()) {
        assetRequests_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setAssetRequests(
        int index, AssetRequest value) {
      value.getClass();
  ensureAssetRequestsIsMutable();
      assetRequests_.set(index, value);
    }
    private void addAssetRequests(AssetRequest value) {
      value.getClass();
  ensureAssetRequestsIsMutable();
      assetRequests_.add(value);
    }
    private void addAssetRequests(
        int index, AssetRequest value) {
      value.getClass();
  ensureAssetRequestsIsMutable();
      assetRequests_.add(index, value);
    }
    private void addAllAssetRequests(
        Iterable<? extends AssetRequest> values) {
      ensureAssetRequestsIsMutable();
      com.valrorio.protobuf.AbstractMessageLite.addAll(
          values, assetRequests_);
    }
    private void clearAssetRequests() {
      assetRequests_ = emptyProtobufList();
    }
    private void removeAssetRequests(int index) {
      ensureAssetRequestsIsMutable();
      assetRequests_.remove(index);
    }

    public static AssetRequestList parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetRequestList parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetRequestList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetRequestList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetRequestList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetRequestList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetRequestList parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AssetRequestList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AssetRequestList parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AssetRequestList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AssetRequestList parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AssetRequestList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AssetRequestList prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AssetRequestList, Builder> implements
        AssetRequestListOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public List<AssetRequest> getAssetRequestsList() {
        return Collections.unmodifiableList(
            instance.getAssetRequestsList());
      }
      @Override
      public int getAssetRequestsCount() {
        return instance.getAssetRequestsCount();
      }
      @Override
      public AssetRequest getAssetRequests(int index) {
        return instance.getAssetRequests(index);
      }
      public Builder setAssetRequests(
          int index, AssetRequest value) {
        copyOnWrite();
        instance.setAssetRequests(index, value);
        return this;
      }
      public Builder setAssetRequests(
          int index, AssetRequest.Builder builderForValue) {
        copyOnWrite();
        instance.setAssetRequests(index,
            builderForValue.build());
        return this;
      }
      public Builder addAssetRequests(AssetRequest value) {
        copyOnWrite();
        instance.addAssetRequests(value);
        return this;
      }
      public Builder addAssetRequests(
          int index, AssetRequest value) {
        copyOnWrite();
        instance.addAssetRequests(index, value);
        return this;
      }
      public Builder addAssetRequests(
          AssetRequest.Builder builderForValue) {
        copyOnWrite();
        instance.addAssetRequests(builderForValue.build());
        return this;
      }
      public Builder addAssetRequests(
          int index, AssetRequest.Builder builderForValue) {
        copyOnWrite();
        instance.addAssetRequests(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllAssetRequests(
          Iterable<? extends AssetRequest> values) {
        copyOnWrite();
        instance.addAllAssetRequests(values);
        return this;
      }
      public Builder clearAssetRequests() {
        copyOnWrite();
        instance.clearAssetRequests();
        return this;
      }
      public Builder removeAssetRequests(int index) {
        copyOnWrite();
        instance.removeAssetRequests(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AssetRequestList();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "assetRequests_",
            AssetRequest.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AssetRequestList> parser = PARSER;
          if (parser == null) {
            synchronized (AssetRequestList.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.valrorio.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<AssetRequestList>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final AssetRequestList DEFAULT_INSTANCE;
    static {
      AssetRequestList defaultInstance = new AssetRequestList();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AssetRequestList.class, defaultInstance);
    }

    public static AssetRequestList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AssetRequestList> PARSER;

    public static Parser<AssetRequestList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AllAssetRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The locationId.
     */
    String getLocationId();
    /**
     * @return The bytes for locationId.
     */
    ByteString
        getLocationIdBytes();

    /**
     * @return The floorId.
     */
    String getFloorId();
    /**
     * @return The bytes for floorId.
     */
    ByteString
        getFloorIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public  static final class AllAssetRequest extends
      GeneratedMessageLite<
          AllAssetRequest, AllAssetRequest.Builder> implements
      AllAssetRequestOrBuilder {
    private AllAssetRequest() {
      locationId_ = "";
      floorId_ = "";
    }
    public static final int LOCATION_ID_FIELD_NUMBER = 1;
    private String locationId_;
    /**
     * @return The locationId.
     */
    @Override
    public String getLocationId() {
      return locationId_;
    }
    /**
     * @return The bytes for locationId.
     */
    @Override
    public ByteString
        getLocationIdBytes() {
      return ByteString.copyFromUtf8(locationId_);
    }
    /**
     * @param value The locationId to set.
     */
    private void setLocationId(
        String value) {
      value.getClass();

      locationId_ = value;
    }
    private void clearLocationId() {

      locationId_ = getDefaultInstance().getLocationId();
    }
    /**
     * @param value The bytes for locationId to set.
     */
    private void setLocationIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      locationId_ = value.toStringUtf8();

    }

    public static final int FLOOR_ID_FIELD_NUMBER = 2;
    private String floorId_;
    /**
     * @return The floorId.
     */
    @Override
    public String getFloorId() {
      return floorId_;
    }
    /**
     * @return The bytes for floorId.
     */
    @Override
    public ByteString
        getFloorIdBytes() {
      return ByteString.copyFromUtf8(floorId_);
    }
    /**
     * @param value The floorId to set.
     */
    private void setFloorId(
        String value) {
      value.getClass();

      floorId_ = value;
    }
    private void clearFloorId() {

      floorId_ = getDefaultInstance().getFloorId();
    }
    /**
     * @param value The bytes for floorId to set.
     */
    private void setFloorIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      floorId_ = value.toStringUtf8();

    }

    public static AllAssetRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AllAssetRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AllAssetRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AllAssetRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AllAssetRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AllAssetRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AllAssetRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AllAssetRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AllAssetRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AllAssetRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AllAssetRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AllAssetRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AllAssetRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AllAssetRequest, Builder> implements
        AllAssetRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The locationId.
       */
      @Override
      public String getLocationId() {
        return instance.getLocationId();
      }
      /**
       * @return The bytes for locationId.
       */
      @Override
      public ByteString
          getLocationIdBytes() {
        return instance.getLocationIdBytes();
      }
      /**
       * @param value The locationId to set.
       * @return This builder for chaining.
       */
      public Builder setLocationId(
          String value) {
        copyOnWrite();
        instance.setLocationId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLocationId() {
        copyOnWrite();
        instance.clearLocationId();
        return this;
      }
      /**
       * @param value The bytes for locationId to set.
       * @return This builder for chaining.
       */
      public Builder setLocationIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setLocationIdBytes(value);
        return this;
      }

      /**
       * @return The floorId.
       */
      @Override
      public String getFloorId() {
        return instance.getFloorId();
      }
      /**
       * @return The bytes for floorId.
       */
      @Override
      public ByteString
          getFloorIdBytes() {
        return instance.getFloorIdBytes();
      }
      /**
       * @param value The floorId to set.
       * @return This builder for chaining.
       */
      public Builder setFloorId(
          String value) {
        copyOnWrite();
        instance.setFloorId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearFloorId() {
        copyOnWrite();
        instance.clearFloorId();
        return this;
      }
      /**
       * @param value The bytes for floorId to set.
       * @return This builder for chaining.
       */
      public Builder setFloorIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFloorIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AllAssetRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "locationId_",
            "floorId_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AllAssetRequest> parser = PARSER;
          if (parser == null) {
            synchronized (AllAssetRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.valrorio.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<AllAssetRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final AllAssetRequest DEFAULT_INSTANCE;
    static {
      AllAssetRequest defaultInstance = new AllAssetRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AllAssetRequest.class, defaultInstance);
    }

    public static AllAssetRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AllAssetRequest> PARSER;

    public static Parser<AllAssetRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TagOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The id.
     */
    String getId();
    /**
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * @return The name.
     */
    String getName();
    /**
     * @return The bytes for name.
     */
    ByteString
        getNameBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public  static final class Tag extends
      GeneratedMessageLite<
          Tag, Tag.Builder> implements
      TagOrBuilder {
    private Tag() {
      id_ = "";
      name_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    /**
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * @return The bytes for id.
     */
    @Override
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
    }
    /**
     * @param value The id to set.
     */
    private void setId(
        String value) {
      value.getClass();

      id_ = value;
    }
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    /**
     * @return The name.
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * @param value The name to set.
     */
    private void setName(
        String value) {
      value.getClass();

      name_ = value;
    }
    private void clearName() {

      name_ = getDefaultInstance().getName();
    }
    /**
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();

    }

    public static Tag parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Tag parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Tag parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Tag parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Tag parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Tag parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Tag parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Tag parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Tag parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Tag parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Tag parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Tag parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Tag prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Tag, Builder> implements
        TagOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * @return The bytes for id.
       */
      @Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * @return The name.
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * @return The bytes for name.
       */
      @Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Tag();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "id_",
            "name_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Tag> parser = PARSER;
          if (parser == null) {
            synchronized (Tag.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.valrorio.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Tag>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final Tag DEFAULT_INSTANCE;
    static {
      Tag defaultInstance = new Tag();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Tag.class, defaultInstance);
    }

    public static Tag getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Tag> PARSER;

    public static Parser<Tag> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ZoneEventOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for action.
     */
    int getActionValue();
    /**
     * @return The action.
     */
    ZoneEvent.Action getAction();

    /**
     * @return The zoneId.
     */
    long getZoneId();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public  static final class ZoneEvent extends
      GeneratedMessageLite<
          ZoneEvent, ZoneEvent.Builder> implements
      ZoneEventOrBuilder {
    private ZoneEvent() {
    }
    public enum Action
        implements Internal.EnumLite {
      EXIT(0),
      ENTER(1),
      UNRECOGNIZED(-1),
      ;

      public static final int EXIT_VALUE = 0;
      public static final int ENTER_VALUE = 1;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Action valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Action forNumber(int value) {
        switch (value) {
          case 0: return EXIT;
          case 1: return ENTER;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Action>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Action> internalValueMap =
            new Internal.EnumLiteMap<Action>() {
              @Override
              public Action findValueByNumber(int number) {
                return Action.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return ActionVerifier.INSTANCE;
      }

      private static final class ActionVerifier implements
           Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new ActionVerifier();
        @Override
        public boolean isInRange(int number) {
          return Action.forNumber(number) != null;
        }
      };

      private final int value;

      private Action(int value) {
        this.value = value;
      }
    }

    public static final int ACTION_FIELD_NUMBER = 1;
    private int action_;
    /**
     * @return The enum numeric value on the wire for action.
     */
    @Override
    public int getActionValue() {
      return action_;
    }
    /**
     * @return The action.
     */
    @Override
    public Action getAction() {
      Action result = Action.forNumber(action_);
      return result == null ? Action.UNRECOGNIZED : result;
    }
    /**
     * @param value The enum numeric value on the wire for action to set.
     */
    private void setActionValue(int value) {
        action_ = value;
    }
    /**
     * @param value The action to set.
     */
    private void setAction(Action value) {
      action_ = value.getNumber();

    }
    private void clearAction() {

      action_ = 0;
    }

    public static final int ZONE_ID_FIELD_NUMBER = 2;
    private long zoneId_;
    /**
     * @return The zoneId.
     */
    @Override
    public long getZoneId() {
      return zoneId_;
    }
    /**
     * @param value The zoneId to set.
     */
    private void setZoneId(long value) {

      zoneId_ = value;
    }
    private void clearZoneId() {

      zoneId_ = 0L;
    }

    public static ZoneEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ZoneEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ZoneEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ZoneEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ZoneEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ZoneEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ZoneEvent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ZoneEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ZoneEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ZoneEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ZoneEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ZoneEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ZoneEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ZoneEvent, Builder> implements
        ZoneEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The enum numeric value on the wire for action.
       */
      @Override
      public int getActionValue() {
        return instance.getActionValue();
      }
      /**
       * @param value The enum numeric value on the wire for action to set.
       * @return This builder for chaining.
       */
      public Builder setActionValue(int value) {
        copyOnWrite();
        instance.setActionValue(value);
        return this;
      }
      /**
       * @return The action.
       */
      @Override
      public Action getAction() {
        return instance.getAction();
      }
      /**
       * @param value The action to set.
       * @return This builder for chaining.
       */
      public Builder setAction(Action value) {
        copyOnWrite();
        instance.setAction(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearAction() {
        copyOnWrite();
        instance.clearAction();
        return this;
      }

      /**
       * @return The zoneId.
       */
      @Override
      public long getZoneId() {
        return instance.getZoneId();
      }
      /**
       * @param value The zoneId to set.
       * @return This builder for chaining.
       */
      public Builder setZoneId(long value) {
        copyOnWrite();
        instance.setZoneId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearZoneId() {
        copyOnWrite();
        instance.clearZoneId();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ZoneEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "action_",
            "zoneId_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ZoneEvent> parser = PARSER;
          if (parser == null) {
            synchronized (ZoneEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.valrorio.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ZoneEvent>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final ZoneEvent DEFAULT_INSTANCE;
    static {
      ZoneEvent defaultInstance = new ZoneEvent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ZoneEvent.class, defaultInstance);
    }

    public static ZoneEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ZoneEvent> PARSER;

    public static Parser<ZoneEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MapEventOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The enum numeric value on the wire for action.
     */
    int getActionValue();
    /**
     * @return The action.
     */
    MapEvent.Action getAction();

    /**
     * @return The mapId.
     */
    String getMapId();
    /**
     * @return The bytes for mapId.
     */
    ByteString
        getMapIdBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public  static final class MapEvent extends
      GeneratedMessageLite<
          MapEvent, MapEvent.Builder> implements
      MapEventOrBuilder {
    private MapEvent() {
      mapId_ = "";
    }
    public enum Action
        implements Internal.EnumLite {
      EXIT(0),
      ENTER(1),
      UNRECOGNIZED(-1),
      ;

      public static final int EXIT_VALUE = 0;
      public static final int ENTER_VALUE = 1;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Action valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Action forNumber(int value) {
        switch (value) {
          case 0: return EXIT;
          case 1: return ENTER;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Action>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Action> internalValueMap =
            new Internal.EnumLiteMap<Action>() {
              @Override
              public Action findValueByNumber(int number) {
                return Action.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return ActionVerifier.INSTANCE;
      }

      private static final class ActionVerifier implements
           Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new ActionVerifier();
        @Override
        public boolean isInRange(int number) {
          return Action.forNumber(number) != null;
        }
      };

      private final int value;

      private Action(int value) {
        this.value = value;
      }
    }

    public static final int ACTION_FIELD_NUMBER = 1;
    private int action_;
    /**
     * @return The enum numeric value on the wire for action.
     */
    @Override
    public int getActionValue() {
      return action_;
    }
    /**
     * @return The action.
     */
    @Override
    public Action getAction() {
      Action result = Action.forNumber(action_);
      return result == null ? Action.UNRECOGNIZED : result;
    }
    /**
     * @param value The enum numeric value on the wire for action to set.
     */
    private void setActionValue(int value) {
        action_ = value;
    }
    /**
     * @param value The action to set.
     */
    private void setAction(Action value) {
      action_ = value.getNumber();

    }
    private void clearAction() {

      action_ = 0;
    }

    public static final int MAP_ID_FIELD_NUMBER = 2;
    private String mapId_;
    /**
     * @return The mapId.
     */
    @Override
    public String getMapId() {
      return mapId_;
    }
    /**
     * @return The bytes for mapId.
     */
    @Override
    public ByteString
        getMapIdBytes() {
      return ByteString.copyFromUtf8(mapId_);
    }
    /**
     * @param value The mapId to set.
     */
    private void setMapId(
        String value) {
      value.getClass();

      mapId_ = value;
    }
    private void clearMapId() {

      mapId_ = getDefaultInstance().getMapId();
    }
    /**
     * @param value The bytes for mapId to set.
     */
    private void setMapIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      mapId_ = value.toStringUtf8();

    }

    public static MapEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MapEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MapEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MapEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MapEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MapEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MapEvent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MapEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MapEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MapEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MapEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MapEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MapEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MapEvent, Builder> implements
        MapEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The enum numeric value on the wire for action.
       */
      @Override
      public int getActionValue() {
        return instance.getActionValue();
      }
      /**
       * @param value The enum numeric value on the wire for action to set.
       * @return This builder for chaining.
       */
      public Builder setActionValue(int value) {
        copyOnWrite();
        instance.setActionValue(value);
        return this;
      }
      /**
       * @return The action.
       */
      @Override
      public Action getAction() {
        return instance.getAction();
      }
      /**
       * @param value The action to set.
       * @return This builder for chaining.
       */
      public Builder setAction(Action value) {
        copyOnWrite();
        instance.setAction(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearAction() {
        copyOnWrite();
        instance.clearAction();
        return this;
      }

      /**
       * @return The mapId.
       */
      @Override
      public String getMapId() {
        return instance.getMapId();
      }
      /**
       * @return The bytes for mapId.
       */
      @Override
      public ByteString
          getMapIdBytes() {
        return instance.getMapIdBytes();
      }
      /**
       * @param value The mapId to set.
       * @return This builder for chaining.
       */
      public Builder setMapId(
          String value) {
        copyOnWrite();
        instance.setMapId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearMapId() {
        copyOnWrite();
        instance.clearMapId();
        return this;
      }
      /**
       * @param value The bytes for mapId to set.
       * @return This builder for chaining.
       */
      public Builder setMapIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMapIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MapEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "action_",
            "mapId_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208" +
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MapEvent> parser = PARSER;
          if (parser == null) {
            synchronized (MapEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.valrorio.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<MapEvent>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final MapEvent DEFAULT_INSTANCE;
    static {
      MapEvent defaultInstance = new MapEvent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MapEvent.class, defaultInstance);
    }

    public static MapEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MapEvent> PARSER;

    public static Parser<MapEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AssetUpdateOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return The mac.
     */
    String getMac();
    /**
     * @return The bytes for mac.
     */
    ByteString
        getMacBytes();

    /**
     * @return The id.
     */
    String getId();
    /**
     * @return The bytes for id.
     */
    ByteString
        getIdBytes();

    /**
     * @return The name.
     */
    String getName();
    /**
     * @return The bytes for name.
     */
    ByteString
        getNameBytes();

    /**
     * @return The locationId.
     */
    String getLocationId();
    /**
     * @return The bytes for locationId.
     */
    ByteString
        getLocationIdBytes();

    /**
     * @return The mapId.
     */
    String getMapId();
    /**
     * @return The bytes for mapId.
     */
    ByteString
        getMapIdBytes();

    /**
     * @return The x.
     */
    double getX();

    /**
     * @return The y.
     */
    double getY();

    /**
     * @return The enum numeric value on the wire for eventType.
     */
    int getEventTypeValue();
    /**
     * @return The eventType.
     */
    com.valrorio.meridian.grpccode.trackProto.AssetUpdate.EventType getEventType();

    /**
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * @return The created.
     */
    String getCreated();
    /**
     * @return The bytes for created.
     */
    ByteString
        getCreatedBytes();

    /**
     * @return The modified.
     */
    String getModified();
    /**
     * @return The bytes for modified.
     */
    ByteString
        getModifiedBytes();

    /**
     * @return The externalId.
     */
    String getExternalId();
    /**
     * @return The bytes for externalId.
     */
    ByteString
        getExternalIdBytes();

    /**
     * @return The imageUrl.
     */
    String getImageUrl();
    /**
     * @return The bytes for imageUrl.
     */
    ByteString
        getImageUrlBytes();

    /**
     * @return The batteryLevel.
     */
    double getBatteryLevel();

    /**
     * @return The controlX.
     */
    double getControlX();

    /**
     * @return The controlY.
     */
    double getControlY();

    /**
     * @return The isControlTag.
     */
    boolean getIsControlTag();

    /**
     * @return The currentZoneId.
     */
    long getCurrentZoneId();

    List<Tag> 
        getTagsList();
    Tag getTags(int index);
    int getTagsCount();

    /**
     * @return A list containing the tagIds.
     */
    List<String>
        getTagIdsList();
    /**
     * @return The count of tagIds.
     */
    int getTagIdsCount();
    /**
     * @param index The index of the element to return.
     * @return The tagIds at the given index.
     */
    String getTagIds(int index);
    /**
     * @param index The index of the value to return.
     * @return The bytes of the tagIds at the given index.
     */
    ByteString
        getTagIdsBytes(int index);

    List<ZoneEvent> 
        getZoneEventsList();
    ZoneEvent getZoneEvents(int index);
    int getZoneEventsCount();

    List<MapEvent> 
        getMapEventsList();
    MapEvent getMapEvents(int index);
    int getMapEventsCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public  static final class AssetUpdate extends
      GeneratedMessageLite<
          AssetUpdate, AssetUpdate.Builder> implements
      AssetUpdateOrBuilder {
    private AssetUpdate() {
      mac_ = "";
      id_ = "";
      name_ = "";
      locationId_ = "";
      mapId_ = "";
      created_ = "";
      modified_ = "";
      externalId_ = "";
      imageUrl_ = "";
      tags_ = emptyProtobufList();
      tagIds_ = emptyProtobufList();
      zoneEvents_ = emptyProtobufList();
      mapEvents_ = emptyProtobufList();
    }
    public enum EventType
        implements Internal.EnumLite {
      DELETE(0),
      UPDATE(1),
      UNRECOGNIZED(-1),
      ;

      public static final int DELETE_VALUE = 0;
      public static final int UPDATE_VALUE = 1;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static EventType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static EventType forNumber(int value) {
        switch (value) {
          case 0: return DELETE;
          case 1: return UPDATE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<EventType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          EventType> internalValueMap =
            new Internal.EnumLiteMap<EventType>() {
              @Override
              public EventType findValueByNumber(int number) {
                return EventType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier internalGetVerifier() {
        return EventTypeVerifier.INSTANCE;
      }

      private static final class EventTypeVerifier implements
           Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new EventTypeVerifier();
        @Override
        public boolean isInRange(int number) {
          return EventType.forNumber(number) != null;
        }
      };

      private final int value;

      private EventType(int value) {
        this.value = value;
      }
    }

    public static final int MAC_FIELD_NUMBER = 1;
    private String mac_;
    /**
     * @return The mac.
     */
    @Override
    public String getMac() {
      return mac_;
    }
    /**
     * @return The bytes for mac.
     */
    @Override
    public ByteString
        getMacBytes() {
      return ByteString.copyFromUtf8(mac_);
    }
    /**
     * @param value The mac to set.
     */
    private void setMac(
        String value) {
      value.getClass();

      mac_ = value;
    }
    private void clearMac() {

      mac_ = getDefaultInstance().getMac();
    }
    /**
     * @param value The bytes for mac to set.
     */
    private void setMacBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      mac_ = value.toStringUtf8();

    }

    public static final int ID_FIELD_NUMBER = 2;
    private String id_;
    /**
     * @return The id.
     */
    @Override
    public String getId() {
      return id_;
    }
    /**
     * @return The bytes for id.
     */
    @Override
    public ByteString
        getIdBytes() {
      return ByteString.copyFromUtf8(id_);
    }
    /**
     * @param value The id to set.
     */
    private void setId(
        String value) {
      value.getClass();

      id_ = value;
    }
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();

    }

    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;
    /**
     * @return The name.
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * @param value The name to set.
     */
    private void setName(
        String value) {
      value.getClass();

      name_ = value;
    }
    private void clearName() {

      name_ = getDefaultInstance().getName();
    }
    /**
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();

    }

    public static final int LOCATION_ID_FIELD_NUMBER = 4;
    private String locationId_;
    /**
     * @return The locationId.
     */
    @Override
    public String getLocationId() {
      return locationId_;
    }
    /**
     * @return The bytes for locationId.
     */
    @Override
    public ByteString
        getLocationIdBytes() {
      return ByteString.copyFromUtf8(locationId_);
    }
    /**
     * @param value The locationId to set.
     */
    private void setLocationId(
        String value) {
      value.getClass();

      locationId_ = value;
    }
    private void clearLocationId() {

      locationId_ = getDefaultInstance().getLocationId();
    }
    /**
     * @param value The bytes for locationId to set.
     */
    private void setLocationIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      locationId_ = value.toStringUtf8();

    }

    public static final int MAP_ID_FIELD_NUMBER = 5;
    private String mapId_;
    /**
     * @return The mapId.
     */
    @Override
    public String getMapId() {
      return mapId_;
    }
    /**
     * @return The bytes for mapId.
     */
    @Override
    public ByteString
        getMapIdBytes() {
      return ByteString.copyFromUtf8(mapId_);
    }
    /**
     * @param value The mapId to set.
     */
    private void setMapId(
        String value) {
      value.getClass();

      mapId_ = value;
    }
    private void clearMapId() {

      mapId_ = getDefaultInstance().getMapId();
    }
    /**
     * @param value The bytes for mapId to set.
     */
    private void setMapIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      mapId_ = value.toStringUtf8();

    }

    public static final int X_FIELD_NUMBER = 6;
    private double x_;
    /**
     * @return The x.
     */
    @Override
    public double getX() {
      return x_;
    }
    /**
     * @param value The x to set.
     */
    private void setX(double value) {

      x_ = value;
    }
    private void clearX() {

      x_ = 0D;
    }

    public static final int Y_FIELD_NUMBER = 7;
    private double y_;
    /**
     * @return The y.
     */
    @Override
    public double getY() {
      return y_;
    }
    /**
     * @param value The y to set.
     */
    private void setY(double value) {

      y_ = value;
    }
    private void clearY() {

      y_ = 0D;
    }

    public static final int EVENT_TYPE_FIELD_NUMBER = 8;
    private int eventType_;
    /**
     * @return The enum numeric value on the wire for eventType.
     */
    @Override
    public int getEventTypeValue() {
      return eventType_;
    }
    /**
     * @return The eventType.
     */
    @Override
    public com.valrorio.meridian.grpccode.trackProto.AssetUpdate.EventType getEventType() {
      com.valrorio.meridian.grpccode.trackProto.AssetUpdate.EventType result = com.valrorio.meridian.grpccode.trackProto.AssetUpdate.EventType.forNumber(eventType_);
      return result == null ? com.valrorio.meridian.grpccode.trackProto.AssetUpdate.EventType.UNRECOGNIZED : result;
    }
    /**
     * @param value The enum numeric value on the wire for eventType to set.
     */
    private void setEventTypeValue(int value) {
        eventType_ = value;
    }
    /**
     * @param value The eventType to set.
     */
    private void setEventType(com.valrorio.meridian.grpccode.trackProto.AssetUpdate.EventType value) {
      eventType_ = value.getNumber();

    }
    private void clearEventType() {

      eventType_ = 0;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 9;
    private long timestamp_;
    /**
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0L;
    }

    public static final int CREATED_FIELD_NUMBER = 10;
    private String created_;
    /**
     * @return The created.
     */
    @Override
    public String getCreated() {
      return created_;
    }
    /**
     * @return The bytes for created.
     */
    @Override
    public ByteString
        getCreatedBytes() {
      return ByteString.copyFromUtf8(created_);
    }
    /**
     * @param value The created to set.
     */
    private void setCreated(
        String value) {
      value.getClass();

      created_ = value;
    }
    private void clearCreated() {

      created_ = getDefaultInstance().getCreated();
    }
    /**
     * @param value The bytes for created to set.
     */
    private void setCreatedBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      created_ = value.toStringUtf8();

    }

    public static final int MODIFIED_FIELD_NUMBER = 11;
    private String modified_;
    /**
     * @return The modified.
     */
    @Override
    public String getModified() {
      return modified_;
    }
    /**
     * @return The bytes for modified.
     */
    @Override
    public ByteString
        getModifiedBytes() {
      return ByteString.copyFromUtf8(modified_);
    }
    /**
     * @param value The modified to set.
     */
    private void setModified(
        String value) {
      value.getClass();

      modified_ = value;
    }
    private void clearModified() {

      modified_ = getDefaultInstance().getModified();
    }
    /**
     * @param value The bytes for modified to set.
     */
    private void setModifiedBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      modified_ = value.toStringUtf8();

    }

    public static final int EXTERNAL_ID_FIELD_NUMBER = 12;
    private String externalId_;
    /**
     * @return The externalId.
     */
    @Override
    public String getExternalId() {
      return externalId_;
    }
    /**
     * @return The bytes for externalId.
     */
    @Override
    public ByteString
        getExternalIdBytes() {
      return ByteString.copyFromUtf8(externalId_);
    }
    /**
     * @param value The externalId to set.
     */
    private void setExternalId(
        String value) {
      value.getClass();

      externalId_ = value;
    }
    private void clearExternalId() {

      externalId_ = getDefaultInstance().getExternalId();
    }
    /**
     * @param value The bytes for externalId to set.
     */
    private void setExternalIdBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      externalId_ = value.toStringUtf8();

    }

    public static final int IMAGE_URL_FIELD_NUMBER = 13;
    private String imageUrl_;
    /**
     * @return The imageUrl.
     */
    @Override
    public String getImageUrl() {
      return imageUrl_;
    }
    /**
     * @return The bytes for imageUrl.
     */
    @Override
    public ByteString
        getImageUrlBytes() {
      return ByteString.copyFromUtf8(imageUrl_);
    }
    /**
     * @param value The imageUrl to set.
     */
    private void setImageUrl(
        String value) {
      value.getClass();

      imageUrl_ = value;
    }
    private void clearImageUrl() {

      imageUrl_ = getDefaultInstance().getImageUrl();
    }
    /**
     * @param value The bytes for imageUrl to set.
     */
    private void setImageUrlBytes(
        ByteString value) {
      com.valrorio.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      imageUrl_ = value.toStringUtf8();

    }

    public static final int BATTERY_LEVEL_FIELD_NUMBER = 14;
    private double batteryLevel_;
    /**
     * @return The batteryLevel.
     */
    @Override
    public double getBatteryLevel() {
      return batteryLevel_;
    }
    /**
     * @param value The batteryLevel to set.
     */
    private void setBatteryLevel(double value) {

      batteryLevel_ = value;
    }
    private void clearBatteryLevel() {

      batteryLevel_ = 0D;
    }

    public static final int CONTROL_X_FIELD_NUMBER = 15;
    private double controlX_;
    /**
     * @return The controlX.
     */
    @Override
    public double getControlX() {
      return controlX_;
    }
    /**
     * @param value The controlX to set.
     */
    private void setControlX(double value) {

      controlX_ = value;
    }
    private void clearControlX() {

      controlX_ = 0D;
    }

    public static final int CONTROL_Y_FIELD_NUMBER = 16;
    private double controlY_;
    /**
     * @return The controlY.
     */
    @Override
    public double getControlY() {
      return controlY_;
    }
    /**
     * @param value The controlY to set.
     */
    private void setControlY(double value) {

      controlY_ = value;
    }
    private void clearControlY() {

      controlY_ = 0D;
    }

    public static final int IS_CONTROL_TAG_FIELD_NUMBER = 17;
    private boolean isControlTag_;
    /**
     * @return The isControlTag.
     */
    @Override
    public boolean getIsControlTag() {
      return isControlTag_;
    }
    /**
     * @param value The isControlTag to set.
     */
    private void setIsControlTag(boolean value) {

      isControlTag_ = value;
    }
    private void clearIsControlTag() {

      isControlTag_ = false;
    }

    public static final int CURRENT_ZONE_ID_FIELD_NUMBER = 18;
    private long currentZoneId_;
    /**
     * @return The currentZoneId.
     */
    @Override
    public long getCurrentZoneId() {
      return currentZoneId_;
    }
    /**
     * @param value The currentZoneId to set.
     */
    private void setCurrentZoneId(long value) {

      currentZoneId_ = value;
    }
    private void clearCurrentZoneId() {

      currentZoneId_ = 0L;
    }

    public static final int TAGS_FIELD_NUMBER = 19;
    private Internal.ProtobufList<Tag> tags_;
    @Override
    public List<Tag> getTagsList() {
      return tags_;
    }
    public List<? extends TagOrBuilder> 
        getTagsOrBuilderList() {
      return tags_;
    }
    @Override
    public int getTagsCount() {
      return tags_.size();
    }
    @Override
    public Tag getTags(int index) {
      return tags_.get(index);
    }
    public TagOrBuilder getTagsOrBuilder(
        int index) {
      return tags_.get(index);
    }
    private void ensureTagsIsMutable() {
      Internal.ProtobufList<Tag> tmp = tags_;
      if (!tmp.isModifiable()) {
        tags_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setTags(
        int index, Tag value) {
      value.getClass();
  ensureTagsIsMutable();
      tags_.set(index, value);
    }
    private void addTags(Tag value) {
      value.getClass();
  ensureTagsIsMutable();
      tags_.add(value);
    }
    private void addTags(
        int index, Tag value) {
      value.getClass();
  ensureTagsIsMutable();
      tags_.add(index, value);
    }
    private void addAllTags(
        Iterable<? extends Tag> values) {
      ensureTagsIsMutable();
      com.valrorio.protobuf.AbstractMessageLite.addAll(
          values, tags_);
    }
    private void clearTags() {
      tags_ = emptyProtobufList();
    }
    private void removeTags(int index) {
      ensureTagsIsMutable();
      tags_.remove(index);
    }

    public static final int TAG_IDS_FIELD_NUMBER = 20;
    private Internal.ProtobufList<String> tagIds_;
    /**
     * @return A list containing the tagIds.
     */
    @Override
    public List<String>
        getTagIdsList() {
      return tagIds_;
    }
    /**
     * @return The count of tagIds.
     */
    @Override
    public int getTagIdsCount() {
      return tagIds_.size();
    }
    /**
     * @param index The index of the element to return.
     * @return The tagIds at the given index.
     */
    @Override
    public String getTagIds(int index) {
      return tagIds_.get(index);
    }
    /**
     * @param index The index of the value to return.
     * @return The bytes of the tagIds at the given index.
     */
    @Override
    public ByteString
        getTagIdsBytes(int index) {
      return ByteString.copyFromUtf8(tagIds_.get(index));
    }
    private void ensureTagIdsIsMutable() {
      Internal.ProtobufList<String> tmp = tagIds_;
      if (!tmp.isModifiable()) {
        tagIds_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * @param index The index to set the value at.
     * @param value The tagIds to set.
     */
    private void setTagIds(
        int index, String value) {
      value.getClass();
      ensureTagIdsIsMutable();
      tagIds_.set(index, value);
    }
    /**
     * @param value The tagIds to add.
     */
    private void addTagIds(
        String value) {
      value.getClass();
      ensureTagIdsIsMutable();
      tagIds_.add(value);
    }
    /**
     * @param values The tagIds to add.
     */
    private void addAllTagIds(
        Iterable<String> values) {
      ensureTagIdsIsMutable();
      com.valrorio.protobuf.AbstractMessageLite.addAll(
          values, tagIds_);
    }
    private void clearTagIds() {
      tagIds_ = emptyProtobufList();
    }
    /**
     * @param value The bytes of the tagIds to add.
     */
    private void addTagIdsBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      ensureTagIdsIsMutable();
      tagIds_.add(value.toStringUtf8());
    }

    public static final int ZONE_EVENTS_FIELD_NUMBER = 21;
    private Internal.ProtobufList<ZoneEvent> zoneEvents_;
    @Override
    public List<ZoneEvent> getZoneEventsList() {
      return zoneEvents_;
    }
    public List<? extends ZoneEventOrBuilder> 
        getZoneEventsOrBuilderList() {
      return zoneEvents_;
    }
    @Override
    public int getZoneEventsCount() {
      return zoneEvents_.size();
    }
    @Override
    public ZoneEvent getZoneEvents(int index) {
      return zoneEvents_.get(index);
    }
    public ZoneEventOrBuilder getZoneEventsOrBuilder(
        int index) {
      return zoneEvents_.get(index);
    }
    private void ensureZoneEventsIsMutable() {
      Internal.ProtobufList<ZoneEvent> tmp = zoneEvents_;
      if (!tmp.isModifiable()) {
        zoneEvents_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setZoneEvents(
        int index, ZoneEvent value) {
      value.getClass();
  ensureZoneEventsIsMutable();
      zoneEvents_.set(index, value);
    }
    private void addZoneEvents(ZoneEvent value) {
      value.getClass();
  ensureZoneEventsIsMutable();
      zoneEvents_.add(value);
    }
    private void addZoneEvents(
        int index, ZoneEvent value) {
      value.getClass();
  ensureZoneEventsIsMutable();
      zoneEvents_.add(index, value);
    }
    private void addAllZoneEvents(
        Iterable<? extends ZoneEvent> values) {
      ensureZoneEventsIsMutable();
      com.valrorio.protobuf.AbstractMessageLite.addAll(
          values, zoneEvents_);
    }
    private void clearZoneEvents() {
      zoneEvents_ = emptyProtobufList();
    }
    private void removeZoneEvents(int index) {
      ensureZoneEventsIsMutable();
      zoneEvents_.remove(index);
    }

    public static final int MAP_EVENTS_FIELD_NUMBER = 22;
    private Internal.ProtobufList<MapEvent> mapEvents_;
    @Override
    public List<MapEvent> getMapEventsList() {
      return mapEvents_;
    }
    public List<? extends MapEventOrBuilder> 
        getMapEventsOrBuilderList() {
      return mapEvents_;
    }
    @Override
    public int getMapEventsCount() {
      return mapEvents_.size();
    }
    @Override
    public MapEvent getMapEvents(int index) {
      return mapEvents_.get(index);
    }
    public MapEventOrBuilder getMapEventsOrBuilder(
        int index) {
      return mapEvents_.get(index);
    }
    private void ensureMapEventsIsMutable() {
      Internal.ProtobufList<MapEvent> tmp = mapEvents_;
      if (!tmp.isModifiable()) {
        mapEvents_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setMapEvents(
        int index, MapEvent value) {
      value.getClass();
  ensureMapEventsIsMutable();
      mapEvents_.set(index, value);
    }
    private void addMapEvents(MapEvent value) {
      value.getClass();
  ensureMapEventsIsMutable();
      mapEvents_.add(value);
    }
    private void addMapEvents(
        int index, MapEvent value) {
      value.getClass();
  ensureMapEventsIsMutable();
      mapEvents_.add(index, value);
    }
    private void addAllMapEvents(
        Iterable<? extends MapEvent> values) {
      ensureMapEventsIsMutable();
      com.valrorio.protobuf.AbstractMessageLite.addAll(
          values, mapEvents_);
    }
    private void clearMapEvents() {
      mapEvents_ = emptyProtobufList();
    }
    private void removeMapEvents(int index) {
      ensureMapEventsIsMutable();
      mapEvents_.remove(index);
    }

    public static AssetUpdate parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetUpdate parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetUpdate parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetUpdate parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetUpdate parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetUpdate parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetUpdate parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AssetUpdate parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AssetUpdate parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AssetUpdate parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AssetUpdate parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AssetUpdate parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AssetUpdate prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AssetUpdate, Builder> implements
        AssetUpdateOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return The mac.
       */
      @Override
      public String getMac() {
        return instance.getMac();
      }
      /**
       * @return The bytes for mac.
       */
      @Override
      public ByteString
          getMacBytes() {
        return instance.getMacBytes();
      }
      /**
       * @param value The mac to set.
       * @return This builder for chaining.
       */
      public Builder setMac(
          String value) {
        copyOnWrite();
        instance.setMac(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearMac() {
        copyOnWrite();
        instance.clearMac();
        return this;
      }
      /**
       * @param value The bytes for mac to set.
       * @return This builder for chaining.
       */
      public Builder setMacBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMacBytes(value);
        return this;
      }

      /**
       * @return The id.
       */
      @Override
      public String getId() {
        return instance.getId();
      }
      /**
       * @return The bytes for id.
       */
      @Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * @return The name.
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * @return The bytes for name.
       */
      @Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * @return The locationId.
       */
      @Override
      public String getLocationId() {
        return instance.getLocationId();
      }
      /**
       * @return The bytes for locationId.
       */
      @Override
      public ByteString
          getLocationIdBytes() {
        return instance.getLocationIdBytes();
      }
      /**
       * @param value The locationId to set.
       * @return This builder for chaining.
       */
      public Builder setLocationId(
          String value) {
        copyOnWrite();
        instance.setLocationId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLocationId() {
        copyOnWrite();
        instance.clearLocationId();
        return this;
      }
      /**
       * @param value The bytes for locationId to set.
       * @return This builder for chaining.
       */
      public Builder setLocationIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setLocationIdBytes(value);
        return this;
      }

      /**
       * @return The mapId.
       */
      @Override
      public String getMapId() {
        return instance.getMapId();
      }
      /**
       * @return The bytes for mapId.
       */
      @Override
      public ByteString
          getMapIdBytes() {
        return instance.getMapIdBytes();
      }
      /**
       * @param value The mapId to set.
       * @return This builder for chaining.
       */
      public Builder setMapId(
          String value) {
        copyOnWrite();
        instance.setMapId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearMapId() {
        copyOnWrite();
        instance.clearMapId();
        return this;
      }
      /**
       * @param value The bytes for mapId to set.
       * @return This builder for chaining.
       */
      public Builder setMapIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMapIdBytes(value);
        return this;
      }

      /**
       * @return The x.
       */
      @Override
      public double getX() {
        return instance.getX();
      }
      /**
       * @param value The x to set.
       * @return This builder for chaining.
       */
      public Builder setX(double value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      /**
       * @return The y.
       */
      @Override
      public double getY() {
        return instance.getY();
      }
      /**
       * @param value The y to set.
       * @return This builder for chaining.
       */
      public Builder setY(double value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }

      /**
       * @return The enum numeric value on the wire for eventType.
       */
      @Override
      public int getEventTypeValue() {
        return instance.getEventTypeValue();
      }
      /**
       * @param value The enum numeric value on the wire for eventType to set.
       * @return This builder for chaining.
       */
      public Builder setEventTypeValue(int value) {
        copyOnWrite();
        instance.setEventTypeValue(value);
        return this;
      }
      /**
       * @return The eventType.
       */
      @Override
      public EventType getEventType() {
        return instance.getEventType();
      }
      /**
       * @param value The eventType to set.
       * @return This builder for chaining.
       */
      public Builder setEventType(EventType value) {
        copyOnWrite();
        instance.setEventType(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearEventType() {
        copyOnWrite();
        instance.clearEventType();
        return this;
      }

      /**
       * @return The timestamp.
       */
      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * @param value The timestamp to set.
       * @return This builder for chaining.
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * @return The created.
       */
      @Override
      public String getCreated() {
        return instance.getCreated();
      }
      /**
       * @return The bytes for created.
       */
      @Override
      public ByteString
          getCreatedBytes() {
        return instance.getCreatedBytes();
      }
      /**
       * @param value The created to set.
       * @return This builder for chaining.
       */
      public Builder setCreated(
          String value) {
        copyOnWrite();
        instance.setCreated(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearCreated() {
        copyOnWrite();
        instance.clearCreated();
        return this;
      }
      /**
       * @param value The bytes for created to set.
       * @return This builder for chaining.
       */
      public Builder setCreatedBytes(
          ByteString value) {
        copyOnWrite();
        instance.setCreatedBytes(value);
        return this;
      }

      /**
       * @return The modified.
       */
      @Override
      public String getModified() {
        return instance.getModified();
      }
      /**
       * @return The bytes for modified.
       */
      @Override
      public ByteString
          getModifiedBytes() {
        return instance.getModifiedBytes();
      }
      /**
       * @param value The modified to set.
       * @return This builder for chaining.
       */
      public Builder setModified(
          String value) {
        copyOnWrite();
        instance.setModified(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearModified() {
        copyOnWrite();
        instance.clearModified();
        return this;
      }
      /**
       * @param value The bytes for modified to set.
       * @return This builder for chaining.
       */
      public Builder setModifiedBytes(
          ByteString value) {
        copyOnWrite();
        instance.setModifiedBytes(value);
        return this;
      }

      /**
       * @return The externalId.
       */
      @Override
      public String getExternalId() {
        return instance.getExternalId();
      }
      /**
       * @return The bytes for externalId.
       */
      @Override
      public ByteString
          getExternalIdBytes() {
        return instance.getExternalIdBytes();
      }
      /**
       * @param value The externalId to set.
       * @return This builder for chaining.
       */
      public Builder setExternalId(
          String value) {
        copyOnWrite();
        instance.setExternalId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearExternalId() {
        copyOnWrite();
        instance.clearExternalId();
        return this;
      }
      /**
       * @param value The bytes for externalId to set.
       * @return This builder for chaining.
       */
      public Builder setExternalIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setExternalIdBytes(value);
        return this;
      }

      /**
       * @return The imageUrl.
       */
      @Override
      public String getImageUrl() {
        return instance.getImageUrl();
      }
      /**
       * @return The bytes for imageUrl.
       */
      @Override
      public ByteString
          getImageUrlBytes() {
        return instance.getImageUrlBytes();
      }
      /**
       * @param value The imageUrl to set.
       * @return This builder for chaining.
       */
      public Builder setImageUrl(
          String value) {
        copyOnWrite();
        instance.setImageUrl(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearImageUrl() {
        copyOnWrite();
        instance.clearImageUrl();
        return this;
      }
      /**
       * @param value The bytes for imageUrl to set.
       * @return This builder for chaining.
       */
      public Builder setImageUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setImageUrlBytes(value);
        return this;
      }

      /**
       * @return The batteryLevel.
       */
      @Override
      public double getBatteryLevel() {
        return instance.getBatteryLevel();
      }
      /**
       * @param value The batteryLevel to set.
       * @return This builder for chaining.
       */
      public Builder setBatteryLevel(double value) {
        copyOnWrite();
        instance.setBatteryLevel(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearBatteryLevel() {
        copyOnWrite();
        instance.clearBatteryLevel();
        return this;
      }

      /**
       * @return The controlX.
       */
      @Override
      public double getControlX() {
        return instance.getControlX();
      }
      /**
       * @param value The controlX to set.
       * @return This builder for chaining.
       */
      public Builder setControlX(double value) {
        copyOnWrite();
        instance.setControlX(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearControlX() {
        copyOnWrite();
        instance.clearControlX();
        return this;
      }

      /**
       * @return The controlY.
       */
      @Override
      public double getControlY() {
        return instance.getControlY();
      }
      /**
       * @param value The controlY to set.
       * @return This builder for chaining.
       */
      public Builder setControlY(double value) {
        copyOnWrite();
        instance.setControlY(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearControlY() {
        copyOnWrite();
        instance.clearControlY();
        return this;
      }

      /**
       * @return The isControlTag.
       */
      @Override
      public boolean getIsControlTag() {
        return instance.getIsControlTag();
      }
      /**
       * @param value The isControlTag to set.
       * @return This builder for chaining.
       */
      public Builder setIsControlTag(boolean value) {
        copyOnWrite();
        instance.setIsControlTag(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearIsControlTag() {
        copyOnWrite();
        instance.clearIsControlTag();
        return this;
      }

      /**
       * @return The currentZoneId.
       */
      @Override
      public long getCurrentZoneId() {
        return instance.getCurrentZoneId();
      }
      /**
       * @param value The currentZoneId to set.
       * @return This builder for chaining.
       */
      public Builder setCurrentZoneId(long value) {
        copyOnWrite();
        instance.setCurrentZoneId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearCurrentZoneId() {
        copyOnWrite();
        instance.clearCurrentZoneId();
        return this;
      }

      @Override
      public List<Tag> getTagsList() {
        return Collections.unmodifiableList(
            instance.getTagsList());
      }
      @Override
      public int getTagsCount() {
        return instance.getTagsCount();
      }
      @Override
      public Tag getTags(int index) {
        return instance.getTags(index);
      }
      public Builder setTags(
          int index, Tag value) {
        copyOnWrite();
        instance.setTags(index, value);
        return this;
      }
      public Builder setTags(
          int index, Tag.Builder builderForValue) {
        copyOnWrite();
        instance.setTags(index,
            builderForValue.build());
        return this;
      }
      public Builder addTags(Tag value) {
        copyOnWrite();
        instance.addTags(value);
        return this;
      }
      public Builder addTags(
          int index, Tag value) {
        copyOnWrite();
        instance.addTags(index, value);
        return this;
      }
      public Builder addTags(
          Tag.Builder builderForValue) {
        copyOnWrite();
        instance.addTags(builderForValue.build());
        return this;
      }
      public Builder addTags(
          int index, Tag.Builder builderForValue) {
        copyOnWrite();
        instance.addTags(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllTags(
          Iterable<? extends Tag> values) {
        copyOnWrite();
        instance.addAllTags(values);
        return this;
      }
      public Builder clearTags() {
        copyOnWrite();
        instance.clearTags();
        return this;
      }
      public Builder removeTags(int index) {
        copyOnWrite();
        instance.removeTags(index);
        return this;
      }

      /**
       * @return A list containing the tagIds.
       */
      @Override
      public List<String>
          getTagIdsList() {
        return Collections.unmodifiableList(
            instance.getTagIdsList());
      }
      /**
       * @return The count of tagIds.
       */
      @Override
      public int getTagIdsCount() {
        return instance.getTagIdsCount();
      }
      /**
       * @param index The index of the element to return.
       * @return The tagIds at the given index.
       */
      @Override
      public String getTagIds(int index) {
        return instance.getTagIds(index);
      }
      /**
       * @param index The index of the value to return.
       * @return The bytes of the tagIds at the given index.
       */
      @Override
      public ByteString
          getTagIdsBytes(int index) {
        return instance.getTagIdsBytes(index);
      }
      /**
       * @param index The index to set the value at.
       * @param value The tagIds to set.
       * @return This builder for chaining.
       */
      public Builder setTagIds(
          int index, String value) {
        copyOnWrite();
        instance.setTagIds(index, value);
        return this;
      }
      /**
       * @param value The tagIds to add.
       * @return This builder for chaining.
       */
      public Builder addTagIds(
          String value) {
        copyOnWrite();
        instance.addTagIds(value);
        return this;
      }
      /**
       * @param values The tagIds to add.
       * @return This builder for chaining.
       */
      public Builder addAllTagIds(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllTagIds(values);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearTagIds() {
        copyOnWrite();
        instance.clearTagIds();
        return this;
      }
      /**
       * @param value The bytes of the tagIds to add.
       * @return This builder for chaining.
       */
      public Builder addTagIdsBytes(
          ByteString value) {
        copyOnWrite();
        instance.addTagIdsBytes(value);
        return this;
      }

      @Override
      public List<ZoneEvent> getZoneEventsList() {
        return Collections.unmodifiableList(
            instance.getZoneEventsList());
      }
      @Override
      public int getZoneEventsCount() {
        return instance.getZoneEventsCount();
      }
      @Override
      public ZoneEvent getZoneEvents(int index) {
        return instance.getZoneEvents(index);
      }
      public Builder setZoneEvents(
          int index, ZoneEvent value) {
        copyOnWrite();
        instance.setZoneEvents(index, value);
        return this;
      }
      public Builder setZoneEvents(
          int index, ZoneEvent.Builder builderForValue) {
        copyOnWrite();
        instance.setZoneEvents(index,
            builderForValue.build());
        return this;
      }
      public Builder addZoneEvents(ZoneEvent value) {
        copyOnWrite();
        instance.addZoneEvents(value);
        return this;
      }
      public Builder addZoneEvents(
          int index, ZoneEvent value) {
        copyOnWrite();
        instance.addZoneEvents(index, value);
        return this;
      }
      public Builder addZoneEvents(
          ZoneEvent.Builder builderForValue) {
        copyOnWrite();
        instance.addZoneEvents(builderForValue.build());
        return this;
      }
      public Builder addZoneEvents(
          int index, ZoneEvent.Builder builderForValue) {
        copyOnWrite();
        instance.addZoneEvents(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllZoneEvents(
          Iterable<? extends ZoneEvent> values) {
        copyOnWrite();
        instance.addAllZoneEvents(values);
        return this;
      }
      public Builder clearZoneEvents() {
        copyOnWrite();
        instance.clearZoneEvents();
        return this;
      }
      public Builder removeZoneEvents(int index) {
        copyOnWrite();
        instance.removeZoneEvents(index);
        return this;
      }

      @Override
      public List<MapEvent> getMapEventsList() {
        return Collections.unmodifiableList(
            instance.getMapEventsList());
      }
      @Override
      public int getMapEventsCount() {
        return instance.getMapEventsCount();
      }
      @Override
      public MapEvent getMapEvents(int index) {
        return instance.getMapEvents(index);
      }
      public Builder setMapEvents(
          int index, MapEvent value) {
        copyOnWrite();
        instance.setMapEvents(index, value);
        return this;
      }
      public Builder setMapEvents(
          int index, MapEvent.Builder builderForValue) {
        copyOnWrite();
        instance.setMapEvents(index,
            builderForValue.build());
        return this;
      }
      public Builder addMapEvents(MapEvent value) {
        copyOnWrite();
        instance.addMapEvents(value);
        return this;
      }
      public Builder addMapEvents(
          int index, MapEvent value) {
        copyOnWrite();
        instance.addMapEvents(index, value);
        return this;
      }
      public Builder addMapEvents(
          MapEvent.Builder builderForValue) {
        copyOnWrite();
        instance.addMapEvents(builderForValue.build());
        return this;
      }
      public Builder addMapEvents(
          int index, MapEvent.Builder builderForValue) {
        copyOnWrite();
        instance.addMapEvents(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllMapEvents(
          Iterable<? extends MapEvent> values) {
        copyOnWrite();
        instance.addAllMapEvents(values);
        return this;
      }
      public Builder clearMapEvents() {
        copyOnWrite();
        instance.clearMapEvents();
        return this;
      }
      public Builder removeMapEvents(int index) {
        copyOnWrite();
        instance.removeMapEvents(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AssetUpdate();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "mac_",
            "id_",
            "name_",
            "locationId_",
            "mapId_",
            "x_",
            "y_",
            "eventType_",
            "timestamp_",
            "created_",
            "modified_",
            "externalId_",
            "imageUrl_",
            "batteryLevel_",
            "controlX_",
            "controlY_",
            "isControlTag_",
            "currentZoneId_",
            "tags_",
            Tag.class,
            "tagIds_",
            "zoneEvents_",
            ZoneEvent.class,
            "mapEvents_",
            MapEvent.class,
          };
          String info =
              "\u0000\u0016\u0000\u0000\u0001\u0016\u0016\u0000\u0004\u0000\u0001\u0208\u0002" +
              "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0000\u0007\u0000\b\f\t\u0002" +
              "\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0000\u000f\u0000\u0010\u0000\u0011" +
              "\u0007\u0012\u0002\u0013\u001b\u0014\u021a\u0015\u001b\u0016\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AssetUpdate> parser = PARSER;
          if (parser == null) {
            synchronized (AssetUpdate.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.valrorio.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<AssetUpdate>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final AssetUpdate DEFAULT_INSTANCE;
    static {
      AssetUpdate defaultInstance = new AssetUpdate();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AssetUpdate.class, defaultInstance);
    }

    public static AssetUpdate getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AssetUpdate> PARSER;

    public static Parser<AssetUpdate> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AssetUpdateListOrBuilder extends
      MessageLiteOrBuilder {

    List<AssetUpdate>
        getAssetUpdatesList();
    AssetUpdate getAssetUpdates(int index);
    int getAssetUpdatesCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }
  public  static final class AssetUpdateList extends
      GeneratedMessageLite<
          AssetUpdateList, AssetUpdateList.Builder> implements
      AssetUpdateListOrBuilder {
    private AssetUpdateList() {
      assetUpdates_ = emptyProtobufList();
    }
    public static final int ASSET_UPDATES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<AssetUpdate> assetUpdates_;
    @Override
    public List<AssetUpdate> getAssetUpdatesList() {
      return assetUpdates_;
    }
    public List<? extends AssetUpdateOrBuilder>
        getAssetUpdatesOrBuilderList() {
      return assetUpdates_;
    }
    @Override
    public int getAssetUpdatesCount() {
      return assetUpdates_.size();
    }
    @Override
    public AssetUpdate getAssetUpdates(int index) {
      return assetUpdates_.get(index);
    }
    public AssetUpdateOrBuilder getAssetUpdatesOrBuilder(
        int index) {
      return assetUpdates_.get(index);
    }
    private void ensureAssetUpdatesIsMutable() {
      Internal.ProtobufList<AssetUpdate> tmp = assetUpdates_;
      if (!tmp.isModifiable()) {
        assetUpdates_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setAssetUpdates(
        int index, AssetUpdate value) {
      value.getClass();
  ensureAssetUpdatesIsMutable();
      assetUpdates_.set(index, value);
    }
    private void addAssetUpdates(AssetUpdate value) {
      value.getClass();
  ensureAssetUpdatesIsMutable();
      assetUpdates_.add(value);
    }
    private void addAssetUpdates(
        int index, AssetUpdate value) {
      value.getClass();
  ensureAssetUpdatesIsMutable();
      assetUpdates_.add(index, value);
    }
    private void addAllAssetUpdates(
        Iterable<? extends AssetUpdate> values) {
      ensureAssetUpdatesIsMutable();
      com.valrorio.protobuf.AbstractMessageLite.addAll(
          values, assetUpdates_);
    }
    private void clearAssetUpdates() {
      assetUpdates_ = emptyProtobufList();
    }
    private void removeAssetUpdates(int index) {
      ensureAssetUpdatesIsMutable();
      assetUpdates_.remove(index);
    }

    public static AssetUpdateList parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetUpdateList parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetUpdateList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetUpdateList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetUpdateList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AssetUpdateList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AssetUpdateList parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AssetUpdateList parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AssetUpdateList parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AssetUpdateList parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AssetUpdateList parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AssetUpdateList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AssetUpdateList prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AssetUpdateList, Builder> implements
        AssetUpdateListOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public List<AssetUpdate> getAssetUpdatesList() {
        return Collections.unmodifiableList(
            instance.getAssetUpdatesList());
      }
      @Override
      public int getAssetUpdatesCount() {
        return instance.getAssetUpdatesCount();
      }
      @Override
      public AssetUpdate getAssetUpdates(int index) {
        return instance.getAssetUpdates(index);
      }
      public Builder setAssetUpdates(
          int index, AssetUpdate value) {
        copyOnWrite();
        instance.setAssetUpdates(index, value);
        return this;
      }
      public Builder setAssetUpdates(
          int index, AssetUpdate.Builder builderForValue) {
        copyOnWrite();
        instance.setAssetUpdates(index,
            builderForValue.build());
        return this;
      }
      public Builder addAssetUpdates(AssetUpdate value) {
        copyOnWrite();
        instance.addAssetUpdates(value);
        return this;
      }
      public Builder addAssetUpdates(
          int index, AssetUpdate value) {
        copyOnWrite();
        instance.addAssetUpdates(index, value);
        return this;
      }
      public Builder addAssetUpdates(
          AssetUpdate.Builder builderForValue) {
        copyOnWrite();
        instance.addAssetUpdates(builderForValue.build());
        return this;
      }
      public Builder addAssetUpdates(
          int index, AssetUpdate.Builder builderForValue) {
        copyOnWrite();
        instance.addAssetUpdates(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllAssetUpdates(
          Iterable<? extends AssetUpdate> values) {
        copyOnWrite();
        instance.addAllAssetUpdates(values);
        return this;
      }
      public Builder clearAssetUpdates() {
        copyOnWrite();
        instance.clearAssetUpdates();
        return this;
      }
      public Builder removeAssetUpdates(int index) {
        copyOnWrite();
        instance.removeAssetUpdates(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AssetUpdateList();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "assetUpdates_",
            AssetUpdate.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AssetUpdateList> parser = PARSER;
          if (parser == null) {
            synchronized (AssetUpdateList.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new com.valrorio.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<AssetUpdateList>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final AssetUpdateList DEFAULT_INSTANCE;
    static {
      AssetUpdateList defaultInstance = new AssetUpdateList();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AssetUpdateList.class, defaultInstance);
    }

    public static AssetUpdateList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AssetUpdateList> PARSER;

    public static Parser<AssetUpdateList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

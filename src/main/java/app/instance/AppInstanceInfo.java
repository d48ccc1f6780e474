package app.instance;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppInstanceInfo extends
    GeneratedMessageLite<AppInstanceInfo, AppInstanceInfo.Builder> implements
        AppInstanceInfoOrBuilder {
  public AppInstanceInfo() {
    gmpAppId_ = "";
    appInstanceId_ = "";
    appInstanceIdToken_ = "";
  }

  /**
   * <code>string gmp_app_id = 1;</code>
   */
  public static final int GMP_APP_ID_FIELD_NUMBER = 1;
  private String gmpAppId_;
  /**
   * <code>string gmp_app_id = 1;</code>
   * @return The gmpAppId.
   */
  public String getGmpAppId() {
    return gmpAppId_;
  }
  /**
   * <code>string gmp_app_id = 1;</code>
   * @return The bytes for gmpAppId.
   */
  public ByteString
      getGmpAppIdBytes() {
    return ByteString.copyFromUtf8(gmpAppId_);
  }
  /**
   * <code>string gmp_app_id = 1;</code>
   * @param value The gmpAppId to set.
   */
  private void setGmpAppId(
      String value) {
    value.getClass();

    gmpAppId_ = value;
  }
  /**
   * <code>string gmp_app_id = 1;</code>
   */
  private void clearGmpAppId() {

    gmpAppId_ = getDefaultInstance().getGmpAppId();
  }
  /**
   * <code>string gmp_app_id = 1;</code>
   * @param value The bytes for gmpAppId to set.
   */
  private void setGmpAppIdBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    gmpAppId_ = value.toStringUtf8();

  }

  public static final int APP_INSTANCE_ID_FIELD_NUMBER = 2;
  private String appInstanceId_;
  /**
   * <code>string app_instance_id = 2;</code>
   * @return The appInstanceId.
   */
  public String getAppInstanceId() {
    return appInstanceId_;
  }
  /**
   * <code>string app_instance_id = 2;</code>
   * @return The bytes for appInstanceId.
   */
  public ByteString
      getAppInstanceIdBytes() {
    return ByteString.copyFromUtf8(appInstanceId_);
  }
  /**
   * <code>string app_instance_id = 2;</code>
   * @param value The appInstanceId to set.
   */
  private void setAppInstanceId(
      String value) {
    value.getClass();

    appInstanceId_ = value;
  }
  /**
   * <code>string app_instance_id = 2;</code>
   */
  private void clearAppInstanceId() {

    appInstanceId_ = getDefaultInstance().getAppInstanceId();
  }
  /**
   * <code>string app_instance_id = 2;</code>
   * @param value The bytes for appInstanceId to set.
   */
  private void setAppInstanceIdBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    appInstanceId_ = value.toStringUtf8();

  }

  public static final int APP_INSTANCE_ID_TOKEN_FIELD_NUMBER = 3;
  private String appInstanceIdToken_;
  /**
   * <code>string app_instance_id_token = 3;</code>
   * @return The appInstanceIdToken.
   */
  public String getAppInstanceIdToken() {
    return appInstanceIdToken_;
  }
  /**
   * <code>string app_instance_id_token = 3;</code>
   * @return The bytes for appInstanceIdToken.
   */
  public ByteString
      getAppInstanceIdTokenBytes() {
    return ByteString.copyFromUtf8(appInstanceIdToken_);
  }
  /**
   * <code>string app_instance_id_token = 3;</code>
   * @param value The appInstanceIdToken to set.
   */
  public final void setAppInstanceIdToken(
      String value) {
    value.getClass();

    appInstanceIdToken_ = value;
  }
  /**
   * <code>string app_instance_id_token = 3;</code>
   */
  public final void clearAppInstanceIdToken() {

    appInstanceIdToken_ = getDefaultInstance().getAppInstanceIdToken();
  }
  /**
   * <code>string app_instance_id_token = 3;</code>
   * @param value The bytes for appInstanceIdToken to set.
   */
  public final void setAppInstanceIdTokenBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    appInstanceIdToken_ = value.toStringUtf8();

  }

  // Static helpers through which the builder modifies its message.
  public static void setGmpAppId(AppInstanceInfo message, String value) {
    message.setGmpAppId(value);
  }
  public static void clearGmpAppId(AppInstanceInfo message) {
    message.clearGmpAppId();
  }
  public static void setGmpAppIdBytes(AppInstanceInfo message, ByteString value) {
    message.setGmpAppIdBytes(value);
  }
  public static void setAppInstanceId(AppInstanceInfo message, String value) {
    message.setAppInstanceId(value);
  }
  public static void clearAppInstanceId(AppInstanceInfo message) {
    message.clearAppInstanceId();
  }
  public static void setAppInstanceIdBytes(AppInstanceInfo message, ByteString value) {
    message.setAppInstanceIdBytes(value);
  }
  public static void setAppInstanceIdToken(AppInstanceInfo message, String value) {
    message.setAppInstanceIdToken(value);
  }
  public static void clearAppInstanceIdToken(AppInstanceInfo message) {
    message.clearAppInstanceIdToken();
  }
  public static void setAppInstanceIdTokenBytes(AppInstanceInfo message, ByteString value) {
    message.setAppInstanceIdTokenBytes(value);
  }

  public static AppInstanceInfo defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static AppInstanceInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static AppInstanceInfo parseDelimitedFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppInstanceInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppInstanceInfo parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppInstanceInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppInstanceInfo parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AppInstanceInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AppInstanceInfo parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppInstanceInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppInstanceInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppInstanceInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppInstanceInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AppInstanceInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AppInstanceInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static Parser<AppInstanceInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AppInstanceInfo, Builder> implements
      AppInstanceInfoOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string gmp_app_id = 1;</code>
     * @return The gmpAppId.
     */
    @Override
    public String getGmpAppId() {
      return instance.getGmpAppId();
    }
    /**
     * <code>string gmp_app_id = 1;</code>
     * @return The bytes for gmpAppId.
     */
    @Override
    public ByteString
        getGmpAppIdBytes() {
      return instance.getGmpAppIdBytes();
    }
    /**
     * <code>string gmp_app_id = 1;</code>
     * @param value The gmpAppId to set.
     * @return This builder for chaining.
     */
    public Builder setGmpAppId(
        String value) {
      copyOnWrite();
      AppInstanceInfo.setGmpAppId(instance, value);
      return this;
    }
    /**
     * <code>string gmp_app_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearGmpAppId() {
      copyOnWrite();
      AppInstanceInfo.clearGmpAppId(instance);
      return this;
    }
    /**
     * <code>string gmp_app_id = 1;</code>
     * @param value The bytes for gmpAppId to set.
     * @return This builder for chaining.
     */
    public Builder setGmpAppIdBytes(
        ByteString value) {
      copyOnWrite();
      AppInstanceInfo.setGmpAppIdBytes(instance, value);
      return this;
    }

    /**
     * <code>string app_instance_id = 2;</code>
     * @return The appInstanceId.
     */
    @Override
    public String getAppInstanceId() {
      return instance.getAppInstanceId();
    }
    /**
     * <code>string app_instance_id = 2;</code>
     * @return The bytes for appInstanceId.
     */
    @Override
    public ByteString
        getAppInstanceIdBytes() {
      return instance.getAppInstanceIdBytes();
    }
    /**
     * <code>string app_instance_id = 2;</code>
     * @param value The appInstanceId to set.
     * @return This builder for chaining.
     */
    public Builder setAppInstanceId(
        String value) {
      copyOnWrite();
      AppInstanceInfo.setAppInstanceId(instance, value);
      return this;
    }
    /**
     * <code>string app_instance_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAppInstanceId() {
      copyOnWrite();
      AppInstanceInfo.clearAppInstanceId(instance);
      return this;
    }
    /**
     * <code>string app_instance_id = 2;</code>
     * @param value The bytes for appInstanceId to set.
     * @return This builder for chaining.
     */
    public Builder setAppInstanceIdBytes(
        ByteString value) {
      copyOnWrite();
      AppInstanceInfo.setAppInstanceIdBytes(instance, value);
      return this;
    }

    /**
     * <code>string app_instance_id_token = 3;</code>
     * @return The appInstanceIdToken.
     */
    @Override
    public String getAppInstanceIdToken() {
      return instance.getAppInstanceIdToken();
    }
    /**
     * <code>string app_instance_id_token = 3;</code>
     * @return The bytes for appInstanceIdToken.
     */
    @Override
    public ByteString
        getAppInstanceIdTokenBytes() {
      return instance.getAppInstanceIdTokenBytes();
    }
    /**
     * <code>string app_instance_id_token = 3;</code>
     * @param value The appInstanceIdToken to set.
     * @return This builder for chaining.
     */
    public Builder setAppInstanceIdToken(
        String value) {
      copyOnWrite();
      AppInstanceInfo.setAppInstanceIdToken(instance, value);
      return this;
    }
    /**
     * <code>string app_instance_id_token = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAppInstanceIdToken() {
      copyOnWrite();
      AppInstanceInfo.clearAppInstanceIdToken(instance);
      return this;
    }
    /**
     * <code>string app_instance_id_token = 3;</code>
     * @param value The bytes for appInstanceIdToken to set.
     * @return This builder for chaining.
     */
    public Builder setAppInstanceIdTokenBytes(
        ByteString value) {
      copyOnWrite();
      AppInstanceInfo.setAppInstanceIdTokenBytes(instance, value);
      return this;
    }

  }
  @SuppressWarnings("unchecked")
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AppInstanceInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "gmpAppId_",
            "appInstanceId_",
            "appInstanceIdToken_",
          };
          // proto3; 3 fields, no oneofs or hasbits, numbers 1 to 3, 3 entries, no map, repeated
          // or required fields; then each field's number and type: string (8), checked as UTF-8 (0x200).
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE,
              info,
              objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AppInstanceInfo> parser = PARSER;
        if (parser == null) {
          synchronized (AppInstanceInfo.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<
                          AppInstanceInfo>(DEFAULT_INSTANCE);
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

  private static final AppInstanceInfo DEFAULT_INSTANCE;
  static {
    AppInstanceInfo defaultInstance = new AppInstanceInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        AppInstanceInfo.class, defaultInstance);
  }



  private static volatile Parser<AppInstanceInfo> PARSER;

}

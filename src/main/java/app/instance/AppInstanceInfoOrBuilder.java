package app.instance;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppInstanceInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string gmp_app_id = 1;</code>
   * @return The gmpAppId.
   */
  String getGmpAppId();
  /**
   * <code>string gmp_app_id = 1;</code>
   * @return The bytes for gmpAppId.
   */
  ByteString
      getGmpAppIdBytes();

  /**
   * <code>string app_instance_id = 2;</code>
   * @return The appInstanceId.
   */
  String getAppInstanceId();
  /**
   * <code>string app_instance_id = 2;</code>
   * @return The bytes for appInstanceId.
   */
  ByteString
      getAppInstanceIdBytes();

  /**
   * <code>string app_instance_id_token = 3;</code>
   * @return The appInstanceIdToken.
   */
  String getAppInstanceIdToken();
  /**
   * <code>string app_instance_id_token = 3;</code>
   * @return The bytes for appInstanceIdToken.
   */
  ByteString
      getAppInstanceIdTokenBytes();
}

package app.instance;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

import state.StateInfo;

public interface AppInstanceBatchOrBuilder extends
    MessageLiteOrBuilder {

  List<AppInstanceInfo> 
      getEntryList();

  AppInstanceInfo getEntry(int index);

  int getEntryCount();

  /**
   * @return The token.
   */
  String getToken();
  /**
   * @return The bytes for token.
   */
  ByteString
      getTokenBytes();

  /**
   * @return The state.
   */
  StateInfo.State getState();

  /**
   * @return Whether the settings field is set.
   */
  boolean hasSettings();

  boolean hasAppInfo();

  /**
   * @return The appInfo.
   */
  AppInstanceInfo getAppInfo();
}

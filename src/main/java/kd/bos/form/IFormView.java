package kd.bos.form;

import java.util.Map;

/**
 * The form view that the host creates and hands to its controls.
 */
public interface IFormView {

    String getPageId();

    Map<String, String> getPageCache();

    Object getModel();

    <T> T getService(Class<T> serviceClass);

    void showErrorNotification(String message);
}

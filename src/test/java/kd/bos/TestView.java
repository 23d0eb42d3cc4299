/*
 * Test double for both the form view and its client proxy. It records each control method call as
 * "key.method" with its arguments, keeps error notifications and a page cache in memory, and
 * answers service lookups from itself or from a map.
 */
package kd.bos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;

/**
 * The host's view in the tests, recording the client calls.
 */
public class TestView implements IFormView, IClientViewProxy {

    /**
     * Parallel lists: params holds the argument array of the call at the same index in calls.
     */
    public final List<String> calls = new ArrayList<>();
    public final List<Object[]> params = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    public final Map<String, String> pageCache = new HashMap<>();
    public final Map<Class<?>, Object> services = new HashMap<>();
    /**
     * Derived from this instance's identity hash code.
     */
    public final String pageId = "page" + System.identityHashCode(this);
    public Object model;

    @Override
    public void invokeControlMethod(String key, String method, Object... params) {
        calls.add(key + "." + method);
        this.params.add(params);
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public Map<String, String> getPageCache() {
        return pageCache;
    }

    @Override
    public Object getModel() {
        return model;
    }

    @Override
    public <T> T getService(Class<T> serviceClass) {
        // Returns this view when it implements the requested type, such as IClientViewProxy;
        // otherwise the map entry, where Class.cast passes a missing null entry through.
        return serviceClass.cast(serviceClass.isInstance(this) ? this : services.get(serviceClass));
    }

    @Override
    public void showErrorNotification(String message) {
        errors.add(message);
    }
}

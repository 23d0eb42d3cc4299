package kd.bos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;

/**
 * The host's part in the tests: a form view whose client channel records each call.
 */
public class TestView implements IFormView, IClientViewProxy {

    public final List<String> calls = new ArrayList<>();
    public final List<Object[]> params = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    public final Map<String, String> pageCache = new HashMap<>();

    @Override
    public void invokeControlMethod(String key, String method, Object... params) {
        calls.add(key + "." + method);
        this.params.add(params);
    }

    @Override
    public String getPageId() {
        return "page1";
    }

    @Override
    public Map<String, String> getPageCache() {
        return pageCache;
    }

    @Override
    public Object getModel() {
        return null;
    }

    @Override
    public <T> T getService(Class<T> serviceClass) {
        return serviceClass.isInstance(this) ? serviceClass.cast(this) : null;
    }

    @Override
    public void showErrorNotification(String message) {
        errors.add(message);
    }
}

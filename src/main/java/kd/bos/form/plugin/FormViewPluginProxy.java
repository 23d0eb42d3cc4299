package kd.bos.form.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugins of a form view, which the view hands out as a service.
 */
public class FormViewPluginProxy {

    private List<Object> plugIns = new ArrayList<>();

    public void registerPlugIn(Object plugIn) {
        plugIns.add(plugIn);
    }

    public List<Object> getPlugIns() {
        return plugIns;
    }
}

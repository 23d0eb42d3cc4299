package kd.bos.form.control;

import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.bos.form.container.Container;

/**
 * A control on a form view. It reaches the client through the channel of its view.
 */
public class Control {

    protected IClientViewProxy clientViewProxy;
    private String key;
    private IFormView view;
    private Container parent;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
        this.clientViewProxy = view.getService(IClientViewProxy.class);
    }

    public Container getParent() {
        return parent;
    }

    public void setParent(Container parent) {
        this.parent = parent;
    }
}

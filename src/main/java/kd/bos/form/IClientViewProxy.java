package kd.bos.form;

/**
 * The channel to the client, handed out by the view as a service.
 */
public interface IClientViewProxy {

    void invokeControlMethod(String key, String method, Object... params);
}

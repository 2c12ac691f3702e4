/*
 * Session that keeps a separate AppSession for each thread and forwards every call to the calling
 * thread's copy, so a token set on one thread is not seen by others.
 */
package com.cylania.net;

public class ServerSession implements Session {
  /**
   * initialValue creates the AppSession on a thread's first access.
   */
  private final ThreadLocal<Session> threadLocal = new ThreadLocal<Session>() {
    @Override
    protected Session initialValue() {
      return new AppSession();
    }
  };

  public Session getThreadLocalInstance() {
    return threadLocal.get();
  }

  @Override
  public String getApiToken() {
    return getThreadLocalInstance().getApiToken();
  }

  @Override
  public void setApiToken(String apiToken) {
    getThreadLocalInstance().setApiToken(apiToken);
  }

  @Override
  public void clear() {
    getThreadLocalInstance().clear();
  }

  @Override
  public boolean isPresent() {
    return getThreadLocalInstance().isPresent();
  }

  @Override
  public String getTastyworksToken() {
    return getThreadLocalInstance().getTastyworksToken();
  }
}

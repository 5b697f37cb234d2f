/*
 * A Dagger members injector for Act_Forum_Cat. It holds a Provider of RetrofitApiInterface, and
 * injectMembers takes one instance from that provider and assigns it to the activity's public
 * retrofitApi field.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory;

import dagger.MembersInjector;

import javax.inject.Provider;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

public final class Act_Forum_Cat_MembersInjector implements MembersInjector<Act_Forum_Cat> {
  private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

  public Act_Forum_Cat_MembersInjector(
      Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
    this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
  }

  public static MembersInjector<Act_Forum_Cat> create(
      Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
    return new Act_Forum_Cat_MembersInjector(retrofitApiInterfaceProvider);
  }

  @Override
  public void injectMembers(Act_Forum_Cat instance) {
    // Calls get() on every injection, so whether activities share one instance depends on how the
    // provider is scoped.
    injectRetrofitApiInterface(instance, retrofitApiInterfaceProvider.get());
  }

  /**
   * Injects the given RetrofitApiInterface into the retrofitApi property.
   *
   */
  public static void injectRetrofitApiInterface(Act_Forum_Cat instance, RetrofitApiInterface retrofitApi) {
    instance.retrofitApi = retrofitApi;
  }
}

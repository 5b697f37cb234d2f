/*
 * Holds one Provider of the backend client. It returns the provider's instance on request and
 * hands the same provider to Act_Forum_Cat's members injector. Whether callers share one client
 * depends on the provider: Global wraps its Retrofit builder in DoubleCheck, so there it is built
 * once, on first use.
 */
package garvidor.companyapp.training.Component;

import javax.inject.Provider;

import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory.Act_Forum_Cat;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCategory.Act_Forum_Cat_MembersInjector;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * The app's injection component, written by hand: it hands the backend client to the screens.
 */
public class GitHubComponent {
    private final Provider<RetrofitApiInterface> retrofitApiInterfaceProvider;

    public GitHubComponent(Provider<RetrofitApiInterface> retrofitApiInterfaceProvider) {
        this.retrofitApiInterfaceProvider = retrofitApiInterfaceProvider;
    }

    public RetrofitApiInterface retrofitApiInterface() {
        return retrofitApiInterfaceProvider.get();
    }

    public void inject_act_forum_cat(Act_Forum_Cat act_forum_cat) {
        // A fresh injector is created on each call, always around the same provider.
        Act_Forum_Cat_MembersInjector.create(retrofitApiInterfaceProvider).injectMembers(act_forum_cat);
    }
}

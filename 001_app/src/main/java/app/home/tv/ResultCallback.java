package app.home.tv;

import provider.ChannelResponse;

public interface ResultCallback {
    void onResult(ChannelResponse channelResponse);
}

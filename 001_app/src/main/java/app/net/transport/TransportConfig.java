/*
 * Bundles an executor, channel, settings, encoder and decoder into one object. All five fields are
 * final and set only in the constructor.
 */
package app.net.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import g3.q_2;

import h3.g_2;

import n3.c_2;

import o3.d_2;

public final class TransportConfig implements Transport {

    /**
     * The logger is named after q_2's class, not this one, so its output appears under that name.
     */
    public static final Logger LOG = Logger.getLogger(q_2.class.getName());

    public final Executor executor;

    public final g_2 channel;

    public final c_2 settings;

    public final d_2 encoder;

    public final p3.c_2 decoder;

    public TransportConfig(Executor executor, g_2 channel, c_2 settings, d_2 encoder, p3.c_2 decoder) {
        this.executor = executor;
        this.channel = channel;
        this.settings = settings;
        this.encoder = encoder;
        this.decoder = decoder;
    }

}

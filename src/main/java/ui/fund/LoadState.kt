package ui.fund

/** Load state of a screen: network is set once a request has failed for want of a connection. */
class LoadState {
    @JvmField var network = false
}

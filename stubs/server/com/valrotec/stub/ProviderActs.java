package com.valrotec.stub;

/** The provider stand-in's answers, act by act and path by path, computed from its accounts. */
final class ProviderActs {

    static void install(ProviderServer server) {
    }
}

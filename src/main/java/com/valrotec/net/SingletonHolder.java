package com.valrotec.net;

final class SingletonHolder {
	/**
	 * JVM class initialization creates this once, lazily and thread-safely.
	 */
	static final RequestDispatcher INSTANCE = new RequestDispatcher();
}

/*
 * Holds one record of network counters for a domain and address: connection attempts and failures,
 * then receives and sends grouped into buckets named 1K, 4K, 10K, 1M and Other, each with a count
 * and a delay sum. The fields are public and mutable with no checks, and toString, the only
 * method, dumps every field as name=value text.
 */
package com.tencent.cloudsdk;

/**
 * Object that contains a piece of network statistics
 */
public final class NetworkStats {
	public String domain;
	public long ip;
	public int ipType;
	public long time;
	public int connectTimes;
	public int connectFailTimes;
	public int recvTimes;
	public int recvFailTimes;
	/**
	 * Each receive bucket has a count and a delay sum but no failure count of its own; receive
	 * failures are counted only in recvFailTimes.
	 */
	public int recv1KTimes;
	public int recv1KTotalDelay;
	public int recv4KTimes;
	public int recv4KTotalDelay;
	public int recv10KTimes;
	public int recv10KTotalDelay;
	public int recv1MTimes;
	public int recv1MTotalDelay;
	public int recvOtherTimes;
	/**
	 * Only the catch-all receive bucket also sums sizes, and it holds them in a long, unlike the
	 * int counters.
	 */
	public long recvOtherTotalSize;
	public int recvOtherTotalDelay;
	public int sendTimes;
	public int sendFailTimes;
	/**
	 * Unlike the receive buckets, each send bucket carries its own failure count beside its count
	 * and delay sum.
	 */
	public int send1KTimes;
	public int send1KFailTimes;
	public int send1KTotalDelay;
	public int send4KTimes;
	public int send4KFailTimes;
	public int send4KTotalDelay;
	public int send10KTimes;
	public int send10KFailTimes;
	public int send10KTotalDelay;
	public int send1MTimes;
	public int send1MFailTimes;
	public int send1MTotalDelay;
	public int sendOtherTimes;
	public int sendOtherFailTimes;
	public int sendOtherTotalDelay;
	
	@Override
	public final String toString() {
	    // Starts empty and grows by concat, so each step makes a new String; fields come out in
	    // declaration order, one per line, each ending in "," except the last.
	    String s = new String();
	    // A null domain prints as the text null.
	    s = s.concat("domain=" + domain + ",\n");
	    s = s.concat("ip=" + ip + ",\n");
	    s = s.concat("ipType=" + ipType + ",\n");
	    s = s.concat("time=" + time + ",\n");
	    s = s.concat("connectTimes=" + connectTimes + ",\n");
	    s = s.concat("connectFailTimes=" + connectFailTimes + ",\n");	    
	    s = s.concat("recvTimes=" + recvTimes + ",\n");
	    s = s.concat("recvFailTimes=" + recvFailTimes + ",\n");
	    s = s.concat("recv1KTimes=" + recv1KTimes + ",\n");
	    s = s.concat("recv1KTotalDelay=" + recv1KTotalDelay + ",\n");
	    s = s.concat("recv4KTimes=" + recv4KTimes + ",\n");
	    s = s.concat("recv4KTotalDelay=" + recv4KTotalDelay + ",\n");
	    s = s.concat("recv10KTimes=" + recv10KTimes + ",\n");
	    s = s.concat("recv10KTotalDelay=" + recv10KTotalDelay + ",\n");
	    s = s.concat("recv1MTimes=" + recv1MTimes + ",\n");
	    s = s.concat("recv1MTotalDelay=" + recv1MTotalDelay + ",\n");
	    s = s.concat("recvOtherTimes=" + recvOtherTimes + ",\n");
	    s = s.concat("recvOtherTotalSize=" + recvOtherTotalSize + ",\n");
	    s = s.concat("recvOtherTotalDelay=" + recvOtherTotalDelay + ",\n");
	    s = s.concat("sendTimes=" + sendTimes + ",\n");
	    s = s.concat("sendFailTimes=" + sendFailTimes + ",\n");
	    s = s.concat("send1KTimes=" + send1KTimes + ",\n");
	    s = s.concat("send1KFailTimes=" + send1KFailTimes + ",\n");
	    s = s.concat("send1KTotalDelay=" + send1KTotalDelay + ",\n");
	    s = s.concat("send4KTimes=" + send4KTimes + ",\n");
	    s = s.concat("send4KFailTimes=" + send4KFailTimes + ",\n");
	    s = s.concat("send4KTotalDelay=" + send4KTotalDelay + ",\n");
	    s = s.concat("send10KTimes=" + send10KTimes + ",\n");
	    s = s.concat("send10KFailTimes=" + send10KFailTimes + ",\n");
	    s = s.concat("send10KTotalDelay=" + send10KTotalDelay + ",\n");
	    s = s.concat("send1MTimes=" + send1MTimes + ",\n");
	    s = s.concat("send1MFailTimes=" + send1MFailTimes + ",\n");
	    s = s.concat("send1MTotalDelay=" + send1MTotalDelay + ",\n");
	    s = s.concat("sendOtherTimes=" + sendOtherTimes + ",\n");
	    s = s.concat("sendOtherFailTimes=" + sendOtherFailTimes + ",\n");
	    s = s.concat("sendOtherTotalDelay=" + sendOtherTotalDelay);	  
	    return s;
	}
}

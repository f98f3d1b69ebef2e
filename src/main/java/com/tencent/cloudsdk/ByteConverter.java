/*
 * Converts between big-endian byte arrays and int or short values, reading each byte as unsigned
 * 0..255 before combining; int needs at least four bytes, short two, and extra bytes are ignored.
 */
package com.tencent.cloudsdk;

public final class ByteConverter {

    /**
     * 字节数组到整数的转换<br>
     * java的整型数据，占4个字节<br>
     * 在转换前，需要考虑java中字节是带符号数，但是java中是没有无符号数的<br>
     * 因此，如果一个字节大于0，则相应的转换成十进制，反之，则用256加上这个数(即256-|n|)，再进行转换<br>
     * @param value 需要转换的字节数组
     * @return 字节数组对应的整数值
     */
    public static int bytesToInt(byte[] value){
        int res=0;

        // Multiplying after each of the first three bytes moves them up eight bits, so {1,2,3,4}
        // gives ((1*256+2)*256+3)*256+4 = 16909060; int overflow makes a high first byte negative,
        // e.g. four 0xFF bytes give -1.
        for(int i=0;i<3;i++){
            if(value[i]>=0){
                res+=value[i];
            }else{
                res+=(value[i]+256);
            }
            res*=256;
        }

        if(value[3]>=0){
            res+=value[3];
        }else{
            res+=(value[3]+256);
        }

        return res;
    }

    /**
     * 短整型数据到字节数组的转换
     * java的短整型数据，占2个字节
     * @param value 需要转换的短整型数据
     * @return value对应的字节数组
     */
    public static byte[] shortToBytes(short value){
        byte[] bytes = new byte[2];
        // Low byte goes to index 1 and high byte to index 0, so 0x1234 becomes {0x12, 0x34}.
        bytes[1] = (byte)(value&0xff);
        bytes[0] = (byte)(value>>8&0xff);
        return bytes;
    }

    /**
     * 将字节数组转换为无符号短整型数
     * @param value 字节数组，至少包含两个元素
     * @return value转换后的值
     */
    public static int bytesToUnsignedShort(byte[] value){
        int res=0;
        res=(value[0]&0xff)<<8;             // &0xff: 避免符号扩展
        res=res+(value[1]&0xff);
        return res;
    }

    /**
     * 将字节数组转换为短整型数<br>
     * java的整型数据，占2个字节<br>
     * 在转换前，需要考虑java中字节是带符号数，但是java中是没有无符号数的<br>
     * 因此，如果一个字节大于0，则相应的转换成十进制，反之，则用256加上这个数(即256-|n|)，再进行转换<br>
     * @param value 字节数组，至少包含两个元素
     * @return value转换后的值
     */
    public static short bytesToShort(byte[] value){
        int res=0;

        if(value[0]>=0){
            res+=value[0];
        }else{
            res+=(value[0]+256);
        }
        res*=256;

        if(value[1]>=0){
            res+=value[1];
        }else{
            res+=(value[1]+256);
        }

        // The sum is 0..65535 and the cast maps values above 32767 to negatives, so {0xFF, 0xFE}
        // gives 65534, then -2.
        return (short) res;
    }
}

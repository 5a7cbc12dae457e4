package unnamed

import java.util.Random

/**
 * 抽象随机数生成器类，继承自随机数生成器基类。
 */
abstract class AbstractRandom : kotlin.random.Random() {

    // 抽象方法，获取标准随机数生成器实例
    abstract fun getRandom(): Random

    /**
     * 实现方法，生成指定位数的随机整数。
     *
     * @param bitCount 生成随机数的位数
     * @return 生成的随机数
     */
    override fun nextBits(bitCount: Int): Int {
        // bitCount 8 shifts by 24, keeping the top 8 bits, giving 0..255.
        val taken = 32 - bitCount
        // The mask is all ones for bitCount above 0 and 0 for bitCount 0, so zero bits yields 0
        // even though ushr 32 shifts nothing.
        return getRandom().nextInt() ushr taken and (-bitCount shr 31)
    }

    /**
     * 实现方法，生成指定范围内的随机整数。
     *
     * @param until 范围上限（不包含）
     * @return 生成的随机数
     */
    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    // 生成随机整数
    override fun nextInt(): Int {
        return getRandom().nextInt()
    }

    // 生成随机长整数
    override fun nextLong(): Long {
        return getRandom().nextLong()
    }
}

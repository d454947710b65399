package rx;

import annotations.Beta;

/**
 * Strategies deciding what happens when a buffer has overflowed.
 */
@Beta
public final class a_2 {

    /**
     * A strategy for an overflowed buffer.
     */
    public interface d_2 {

        /**
         * @return the strategy's decision for the overflow
         * @throws rx.exceptions.c_2 if the strategy treats the overflow as an error
         */
        boolean a() throws rx.exceptions.c_2;
    }

    /**
     * Throws an exception on overflow.
     */
    static class c_2 implements d_2 {
        /**
         * The private constructor keeps this the only instance.
         */
        static final c_2 a = new c_2();

        private c_2() {}

        @Override
        public boolean a() throws rx.exceptions.c_2 {
            throw new rx.exceptions.c_2("Overflowed buffer");
        }
    }

    /**
     * a and b refer to the same object, whose a() always throws and never returns.
     */
    public static final d_2 a = c_2.a;

    /**
     * Same strategy as {@link #a}.
     */
    public static final d_2 b = a_2.a;

    /**
     * Always returns {@code true}.
     */
    static class b_2 implements d_2 {
        static final b_2 a = new b_2();

        private b_2() {
        }

        @Override
        public boolean a() {
            return true;
        }
    }

    /**
     * c's a() always returns true and d's a() always returns false; neither throws.
     */
    public static final d_2 c = b_2.a;

    /**
     * Always returns {@code false}.
     */
    static class a_3 implements d_2 {
        static final a_3 a = new a_3();

        private a_3() {
        }

        @Override
        public boolean a() {
            return false;
        }
    }

    public static final d_2 d = a_3.a;
}

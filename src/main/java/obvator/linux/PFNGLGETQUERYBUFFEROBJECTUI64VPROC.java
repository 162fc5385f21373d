/*
 * Lets Java invoke a native void function with three int arguments and a long, or hand native code
 * a Java implementation of the same signature. invoke and allocate share $DESC, so a pointer made
 * by allocate could be passed back to invoke.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYBUFFEROBJECTUI64VPROC {

    PFNGLGETQUERYBUFFEROBJECTUI64VPROC() {
        // Should not be called directly
    }

    public interface Function {
        /**
         * Each call of a stub from allocate lands here, with the native arguments converted to
         * Java int and long.
         */
        void apply(int id, int buffer, int pname, long offset);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYBUFFEROBJECTUI64VPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYBUFFEROBJECTUI64VPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int id, int buffer,
            int pname, long offset) {
        try {
            DOWN$MH.invokeExact(funcPtr, id, buffer, pname, offset);
        } catch (Throwable ex$) {
            // Any Throwable raised during the downcall reaches the caller as the cause of an
            // AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

/*
 * Bridges Java and a native function that takes two ints and a pointer and returns nothing. The
 * shared $DESC shapes both directions: invoke calls such a function through a given pointer, and
 * allocate wraps a Java Function as a native pointer that native code can call back.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETPROGRAMSTRINGARBPROC {

    PFNGLGETPROGRAMSTRINGARBPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int target, int pname, java.lang.foreign.MemorySegment string);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETPROGRAMSTRINGARBPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETPROGRAMSTRINGARBPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of apply, and the stub stays callable only until arena
        // is closed.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int pname,
            java.lang.foreign.MemorySegment string) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, pname, string);
        } catch (Throwable ex$) {
            // Any Throwable from the call, checked or not, is rethrown wrapped in an
            // AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

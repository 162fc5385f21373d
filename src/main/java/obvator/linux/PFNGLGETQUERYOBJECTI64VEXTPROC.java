/*
 * Binds a native void function taking two ints and a pointer to Java in both directions. invoke
 * passes id, pname and params to the function at funcPtr. allocate returns a native pointer that
 * forwards such calls to a Java Function while arena remains open.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYOBJECTI64VEXTPROC {

    PFNGLGETQUERYOBJECTI64VEXTPROC() {
        // Should not be called directly
    }

    public interface Function {
        /**
         * Runs on the thread that native code uses to call the stub.
         */
        void apply(int id, int pname, java.lang.foreign.MemorySegment params);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYOBJECTI64VEXTPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYOBJECTI64VEXTPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int id, int pname,
            java.lang.foreign.MemorySegment params) {
        try {
            DOWN$MH.invokeExact(funcPtr, id, pname, params);
        } catch (Throwable ex$) {
            // invoke declares no checked exceptions, so every Throwable is wrapped in an unchecked
            // AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

/*
 * Exposes a native void function of (int, int, int, long) to Java in both directions. invoke
 * performs the call through a supplied address, and allocate produces a callable native address
 * backed by a Java Function. The descriptor, upcall handle and downcall handle are static and
 * built once at class initialization.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYBUFFEROBJECTIVPROC {

    PFNGLGETQUERYBUFFEROBJECTIVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int id, int buffer, int pname, long offset);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYBUFFEROBJECTIVPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYBUFFEROBJECTIVPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Created without a fixed address, so the handle's first parameter is the MemorySegment of the
     * function to call.
     */
    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int id, int buffer,
            int pname, long offset) {
        try {
            DOWN$MH.invokeExact(funcPtr, id, buffer, pname, offset);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

/*
 * Connects Java to a native void function taking three ints and a long, with no pointer arguments.
 * invoke forwards its arguments unchanged to the function at funcPtr, and allocate exposes a Java
 * Function as a native pointer. Both rely on the shared $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYBUFFEROBJECTI64VPROC {

    PFNGLGETQUERYBUFFEROBJECTI64VPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int id, int buffer, int pname, long offset);
    }

    /**
     * The fourth layout, C_LONG, is paired with the Java long offset in both apply and invoke.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYBUFFEROBJECTI64VPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYBUFFEROBJECTI64VPROC.Function fi, Arena arena) {
        // The returned segment is a function pointer owned by arena, and closing the arena
        // invalidates it.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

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

/*
 * Binds a native void function of program, binaryFormat, a pointer binary and length, all ints
 * except the pointer. allocate wraps a Java Function as a native callback, and invoke calls a
 * native pointer with these four values. DESC fixes the argument order used by both.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMBINARYPROC {

    PFNGLPROGRAMBINARYPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply(int program, int binaryFormat, java.lang.foreign.MemorySegment binary, int length);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPROGRAMBINARYPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPROGRAMBINARYPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * binary goes over as an address only; length is passed separately, and nothing here ties it
     * to binary's size. Failures come back as AssertionError.
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int program, int binaryFormat, java.lang.foreign.MemorySegment binary, int length) {
        try {
            DOWN_MH.invokeExact(funcPtr, program, binaryFormat, binary, length);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}

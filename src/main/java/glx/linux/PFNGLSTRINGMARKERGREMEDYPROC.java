/*
 * Bridges a native void function pointer taking an int length and an address: allocate makes a
 * Function callable from native code, invoke calls a native pointer with both values. Only the
 * address of string is passed on, nothing here checks len against the segment size.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTRINGMARKERGREMEDYPROC {

    PFNGLSTRINGMARKERGREMEDYPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int len, java.lang.foreign.MemorySegment string);
    }

    /**
     * The C_POINTER entry makes the second argument a MemorySegment on both the upcall and
     * downcall side.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int len, java.lang.foreign.MemorySegment string) {
        try {
            // The cast keeps the static type MemorySegment so invokeExact matches (MemorySegment,
            // int, MemorySegment)void exactly.
            DOWN$MH.invokeExact(funcPtr,
                len,
                (java.lang.foreign.MemorySegment)string);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}

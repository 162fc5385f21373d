/*
 * Bridges a native void function of (int, int, pointer) in both directions. allocate turns a Java
 * Function into an upcall stub, and invoke calls a native function pointer, both from the shared
 * $DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELDATARANGENVPROC {
    PFNGLPIXELDATARANGENVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPIXELDATARANGENVPROC.$DESC);

    /**
     * The stub stays callable only while arena is open.
     */
    public static MemorySegment allocate(PFNGLPIXELDATARANGENVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int target, int length, MemorySegment pointer);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * length and pointer are passed independently; the call does not compare length with the size
     * of pointer.
     */
    public static void invoke(MemorySegment funcPtr,int target, int length, MemorySegment pointer) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, length, pointer);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}

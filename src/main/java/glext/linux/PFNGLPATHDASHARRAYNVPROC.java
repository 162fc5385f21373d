/*
 * Connects Java and native code for a void function of (int, int, pointer). allocate turns a Java
 * Function into a native function pointer, and invoke calls a native function pointer from Java.
 * Both paths are built from the one descriptor $DESC, so its layouts, the apply parameters and the
 * invoke parameters must keep the same order and types.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHDASHARRAYNVPROC {
    PFNGLPATHDASHARRAYNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHDASHARRAYNVPROC.$DESC);

    /**
     * The returned pointer is valid only while arena stays open.
     */
    public static MemorySegment allocate(PFNGLPATHDASHARRAYNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int path, int dashCount, MemorySegment dashArray);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int path, int dashCount, MemorySegment dashArray) {
        try {
            DOWN$MH.invokeExact(funcPtr, path, dashCount, dashArray);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}

/*
 * Bridges a native void function of (int, int, pointer) in both directions. allocate gives a Java
 * Function a native function pointer, and invoke calls a native function pointer from Java. Both
 * rely on the same $DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHPARAMETERIVNVPROC {
    PFNGLPATHPARAMETERIVNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The handle from glext_h.upcallHandle is later bound to a Function instance, so its first
     * parameter is the receiver for apply.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHPARAMETERIVNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHPARAMETERIVNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int path, int pname, MemorySegment value);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * value is forwarded as an address with no length check; it must stay valid for the whole
     * native call.
     */
    public static void invoke(MemorySegment funcPtr,int path, int pname, MemorySegment value) {
        try {
            DOWN$MH.invokeExact(funcPtr, path, pname, value);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}

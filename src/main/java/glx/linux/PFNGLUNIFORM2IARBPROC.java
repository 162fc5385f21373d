/*
 * Passes a void function with three C int arguments (location, v0, v1) across the native boundary.
 * invoke calls a native pointer and allocate publishes a Java Function as one, both typed by DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM2IARBPROC {
    /**
     * Package-private, so code outside glx.linux cannot create instances of this all-static class.
     */
    PFNGLUNIFORM2IARBPROC() { }

    public interface Function {
        void apply(int location, int v0, int v1);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glx_h.C_INT,
            glx_h.C_INT,
            glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * The upcall stub's lifetime is tied to arena; closing it invalidates the pointer native code
     * holds.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, int v0, int v1) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, v0, v1);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

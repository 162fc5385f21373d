/*
 * Bridges a native function that takes two ints and a pointer and returns nothing. allocate wraps
 * a Java Function as an upcall stub that native code can call, and invoke calls a native function
 * pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERDRAWBUFFERSEXTPROC {

    PFNGLFRAMEBUFFERDRAWBUFFERSEXTPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERDRAWBUFFERSEXTPROC.$DESC);

    public interface Function {

        void apply(int framebuffer, int n, java.lang.foreign.MemorySegment bufs);
    }

    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERDRAWBUFFERSEXTPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    /**
     * Made with no bound address, so the handle takes the target as an extra leading MemorySegment
     * argument, which invoke fills with funcPtr.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERDRAWBUFFERSEXTPROC.$DESC);

    /**
     * The declared parameter types fix the call-site type that invokeExact checks, and bufs
     * travels to native code as a raw address.
     */
    public static void invoke(MemorySegment funcPtr, int framebuffer, int n, MemorySegment bufs) {
        try {
            DOWN$MH.invokeExact(funcPtr, framebuffer, n, bufs);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}

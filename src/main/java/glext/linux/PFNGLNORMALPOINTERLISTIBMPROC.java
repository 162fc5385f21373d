package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer of two ints, a pointer and an int.
 */
public class PFNGLNORMALPOINTERLISTIBMPROC {

    PFNGLNORMALPOINTERLISTIBMPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int type, int stride, java.lang.foreign.MemorySegment pointer, int ptrstride);
    }

    /**
     * Layout order must match apply and invoke exactly. Swapping the pointer with an int would
     * compile but mismatch at the native boundary. DESC must precede both handles.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMALPOINTERLISTIBMPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMALPOINTERLISTIBMPROC.Function.class, "apply", PFNGLNORMALPOINTERLISTIBMPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMALPOINTERLISTIBMPROC.Function fi, Arena arena) {
        // The stub is valid while arena is open. An exception escaping fi terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMALPOINTERLISTIBMPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMALPOINTERLISTIBMPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int type,int stride,MemorySegment pointer,int ptrstride) {
        try {
            // The argument types must be exactly the address segment, int, int, MemorySegment,
            // int. The pointer memory must stay live for the call.
            DOWN_MH.invokeExact(funcPtr, type, stride, pointer, ptrstride);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}

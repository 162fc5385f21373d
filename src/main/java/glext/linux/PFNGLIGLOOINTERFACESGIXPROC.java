package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLIGLOOINTERFACESGIXPROC)(GLenum pname, const void *params)
 * }
 */
public class PFNGLIGLOOINTERFACESGIXPROC {

    PFNGLIGLOOINTERFACESGIXPROC() {
        // Should not be called directly
    }

    /**
     * The second slot is an address the callee reads through, so the memory behind params must
     * stay alive for the call.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(
        Function.class, // user-defined functional interface
        "apply", // name of method to invoke
        DESCRIPTOR // upcall method type
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // In the upcall, params arrives as a zero-length segment; reinterpret it with a known size
        // before reading. The stub is freed with arena.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with the given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int pname, MemorySegment params) {
        try {
            // A NULL funcPtr is rejected before any native code runs and arrives as the
            // AssertionError below.
            DOWNCALL_HANDLE.invokeExact(funcPtr,pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLIGLOOINTERFACESGIXPROC)(GLenum pname, const void *params)
     * }
     */
    public interface Function {


        void apply(int pname, MemorySegment params);
    }
}
